/*
 * Click handler that opens the Forgotpassword screen on top of the login screen. LoginActivity is
 * not finished here, so back returns to it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import lms.ptcll.ptcllmsapp.activities.Forgotpassword;
import lms.ptcll.ptcllmsapp.activities.LoginActivity;

/**
 * A handler for tap on the "Forgot password" link.
 *
 * @see LoginActivity
 */
public final class ForgotPasswordListener implements View.OnClickListener {

    public final LoginActivity activity;

    public ForgotPasswordListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, Forgotpassword.class));
    }
}
