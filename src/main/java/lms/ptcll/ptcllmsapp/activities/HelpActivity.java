/*
 * Help screen whose only wired control is a back button, handled by HelpBackListener, which is
 * given this activity.
 */
package lms.ptcll.ptcllmsapp.activities;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.HelpBackListener;

import lms.ptcll.ptcllmsapp.R;

public class HelpActivity extends AppCompatActivity {
    public Button backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        backButton = findViewById(R.id.helpBackBtn);
        backButton.setOnClickListener(new HelpBackListener(this));
    }


}
