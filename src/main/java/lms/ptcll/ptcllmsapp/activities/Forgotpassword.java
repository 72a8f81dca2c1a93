/*
 * Screen for getting a forgotten password back. The reset button passes control to
 * ResetPasswordListener, which is given this activity, and the back button returns to the previous
 * screen. When the permission request with code 123 comes back with its first permission granted,
 * the callback reads the public password and phoneNumber fields and passes them to
 * sendPasswordSms. That method sends the password in one text message and reports the result in a
 * long toast.
 */
package lms.ptcll.ptcllmsapp.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ResetPasswordListener;

import lms.ptcll.ptcllmsapp.R;

public class Forgotpassword extends AppCompatActivity {

    public EditText resetEmailField;
    public TextView resetButton, backButton;
    /**
     * onRequestPermissionsResult reads these fields, so they have to hold the right values before
     * request 123 completes.
     */
    public String password, phoneNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotpassword);
        resetEmailField = findViewById(R.id.resetemail);
        resetButton = findViewById(R.id.resetbutton);
        backButton = findViewById(R.id.Backbutton);
        resetButton.setOnClickListener(new ResetPasswordListener(this));
        // Calls the superclass back handling directly, which closes this screen the same way the
        // system back key does.
        backButton.setOnClickListener(view -> {
            super.onBackPressed();
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 123:
                // The result array can be empty if the request is interrupted. Only a granted
                // first permission sends the message; a denial does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    sendPasswordSms(phoneNumber, password);
                }
                break;
        }
    }

    public void sendPasswordSms(String phoneNumber, String password) {
        try {
            // No sent or delivery intents are passed, so "Message Sent" only means that
            // sendTextMessage returned without throwing.
            SmsManager smsManager = SmsManager.getDefault();
            smsManager.sendTextMessage(phoneNumber, null, "Your LMS Password is: " + password, null, null);
            Toast.makeText(getApplicationContext(), "Message Sent", Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            // Any failure while sending shows the exception message in a long toast and also
            // prints the stack trace.
            Toast.makeText(getApplicationContext(), ex.getMessage().toString(), Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }

}
