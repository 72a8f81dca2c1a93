/*
 * Login screen with a fifteen-minute lockout. It reads the lock timestamp stored under "curretime"
 * in the session preferences. If at least 900 seconds have passed, it unlocks the form. Otherwise
 * it hides the login button and the forgot-password link, disables both fields and starts a
 * countdown whose finish unlocks them. If the session already holds a non-empty token, it starts
 * SocketService and moves on to MainActivity. LoginClickListener and ForgotPasswordListener are
 * given this activity, and its fields, such as attempts, timer and the two toasts, are public.
 */
package lms.ptcll.ptcllmsapp.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import app.session.SessionPrefs;
import app.listeners.ForgotPasswordListener;
import app.listeners.LoginClickListener;
import app.socket.SocketService;

import java.util.concurrent.TimeUnit;

import lms.ptcll.ptcllmsapp.AppController;
import lms.ptcll.ptcllmsapp.R;

public class LoginActivity extends AppCompatActivity {

    public CountDownTimer timer;
    /**
     * Set back to 0 each time the lock ends; nothing in this file increases it.
     */
    public int attempts = 0;
    public CircularProgressView progressView;
    public TextView countDownText, warningMessage, forgotPasswordLink;
    public Vibrator vibrator;
    public TextView userText, passText, errorText, successText;
    public Button loginButton;
    public Toast errorToast, successToast;
    public SessionPrefs session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        session = AppController.getInstance().getSession();
        forgotPasswordLink = findViewById(R.id.Forgetpassward);
        loginButton = findViewById(R.id.loginButton);
        userText = findViewById(R.id.userText);
        passText = findViewById(R.id.passText);
        progressView = findViewById(R.id.progress_view1);
        progressView.setVisibility(View.INVISIBLE);
        warningMessage = findViewById(R.id.warningmessage);
        countDownText = findViewById(R.id.countDownTimerTextView);
        // 900000 ms is fifteen minutes, with a tick every 1000 ms. The text shows hours, whole
        // minutes, then leftover seconds, so 125000 ms remaining displays as 00:02:05.
        timer = new CountDownTimer(900000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countDownText.setText(String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            @Override
            public void onFinish() {
                // Restores the unlocked state with the same steps as the elapsed branch below.
                // Saving 0 means the next launch computes a huge elapsed time and starts unlocked.
                countDownText.setText("Time Up!");
                loginButton.setVisibility(View.VISIBLE);
                forgotPasswordLink.setVisibility(View.VISIBLE);
                warningMessage.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                userText.setEnabled(true);
                passText.setEnabled(true);
                attempts = 0;
                timer.cancel();
                session.saveCurrentTime(0);
            }
        };

        // A missing key gives 0. Because the value is subtracted from System.currentTimeMillis, it
        // is treated as milliseconds. For example, a stamp written 300000 ms ago gives 300
        // seconds, so the form stays locked and the countdown starts.
        long lockTime = session.prefs.getLong("curretime", 0);
        double elapsedMillis = System.currentTimeMillis() - lockTime;
        double elapsedSeconds = elapsedMillis / 1000;
        if (elapsedSeconds >= 900) {

            loginButton.setVisibility(View.VISIBLE);
            warningMessage.setVisibility(View.GONE);
            forgotPasswordLink.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            userText.setEnabled(true);
            passText.setEnabled(true);
            attempts = 0;
            timer.cancel();
            session.saveCurrentTime(0);
        } else {

            loginButton.setVisibility(View.GONE);
            warningMessage.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            forgotPasswordLink.setVisibility(View.GONE);
            userText.setEnabled(false);
            passText.setEnabled(false);
            timer.start();
        }

        // Attached in both branches; in the locked branch the button is simply hidden until the
        // timer finishes.
        loginButton.setOnClickListener(new LoginClickListener(this));

        // A stored token skips the form. API 26 and later require startForegroundService for this
        // service. finish() drops this screen from the back stack, but the rest of onCreate still
        // runs afterwards.
        if (!session.getToken().equals("")) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent intent = new Intent(this, SocketService.class);
                startForegroundService(intent);
            } else {
                startService(new Intent(this, SocketService.class));
            }

            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }

        // Both toasts use inflated custom layouts. Setting text on errorText or successText
        // changes what the matching toast shows the next time it appears.
        View errorLayout = getLayoutInflater().inflate(R.layout.toast_error,
                (ViewGroup) findViewById(R.id.toast_layout_root));
        errorText = errorLayout.findViewById(R.id.text);

        errorToast = new Toast(this);
        errorToast.setDuration(Toast.LENGTH_SHORT);
        errorToast.setView(errorLayout);

        View successLayout = getLayoutInflater().inflate(R.layout.toast_success,
                (ViewGroup) findViewById(R.id.toast_layout_root));
        successText = successLayout.findViewById(R.id.text);

        successToast = new Toast(this);
        successToast.setDuration(Toast.LENGTH_SHORT);
        successToast.setView(successLayout);

        forgotPasswordLink.setOnClickListener(new ForgotPasswordListener(this));
    }



}
