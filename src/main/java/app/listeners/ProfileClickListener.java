package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import lms.ptcll.ptcllmsapp.activities.BaseActivity;
import lms.ptcll.ptcllmsapp.activities.ProfileActivity;

/**
 * A handler for tap on "Profile" button.
 *
 * @see BaseActivity
 */

public final class ProfileClickListener
        implements View.OnClickListener {

    public final BaseActivity activity;

    public ProfileClickListener(
            BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Activity a = this.activity;
        final Context c = v.getContext();
        Intent i = new Intent(c, ProfileActivity.class);

        a.startActivity(i);
    }
}
