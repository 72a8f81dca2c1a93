package lms.ptcll.ptcllmsapp.activities;

import android.os.Bundle;

import b.a.c.j;

import lms.ptcll.ptcllmsapp.R;

public class ShowPdfActivity extends j {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pdf);
    }
}
