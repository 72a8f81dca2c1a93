package app.listeners;

import android.view.View;

import lms.ptcll.ptcllmsapp.activities.Forgotpassword;

/**
 * A handler for tap on "Reset Password": asks the server for the password of the typed email.
 *
 * @see Forgotpassword
 */
public final class ResetPasswordListener implements View.OnClickListener {

    public final Forgotpassword activity;

    public ResetPasswordListener(Forgotpassword activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The email is read when the button is tapped and passed on as it is, even when empty.
        new ForgotPasswordThread(activity, activity.resetEmailField.getText().toString()).start();
    }
}
