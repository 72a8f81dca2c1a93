package app.listeners;

import android.content.Intent;
import android.view.View;

import lms.ptcll.ptcllmsapp.activities.BaseActivity;
import lms.ptcll.ptcllmsapp.activities.LoginActivity;

/**
 * A handler for tap on the drawer's "Logout" link: clears the session and starts over at login.
 *
 * @see BaseActivity
 */
public final class LogoutListener implements View.OnClickListener {

    public final BaseActivity activity;

    public LogoutListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Clears every stored key, including the token and the employee id, before login starts.
        activity.session.prefs.edit().clear().apply();
        Intent intent = new Intent(activity, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK drops every screen of the task, so Back cannot reach
        // signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
