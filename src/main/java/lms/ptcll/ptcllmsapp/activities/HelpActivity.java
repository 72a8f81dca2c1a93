package lms.ptcll.ptcllmsapp.activities;

import android.os.Bundle;
import android.widget.Button;

import b.a.c.j;

import app.listeners.HelpBackListener;

import lms.ptcll.ptcllmsapp.R;

public class HelpActivity extends j {
    public Button backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        backButton = (Button) findViewById(R.id.helpBackBtn);
        backButton.setOnClickListener(new HelpBackListener(this));
    }


}
