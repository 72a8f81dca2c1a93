/*
 * Displays the activity_show_pdf layout only; no code here loads a document.
 */
package lms.ptcll.ptcllmsapp.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import lms.ptcll.ptcllmsapp.R;

public class ShowPdfActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pdf);
    }
}
