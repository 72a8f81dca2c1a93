/*
 * Opens ProfileActivity when the bound view is tapped. The tapped view's context builds the
 * intent, while the stored activity starts it.
 */
package app.listeners;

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
        // The current activity is not finished, so Back returns to it.
        activity.startActivity(new Intent(v.getContext(), ProfileActivity.class));
    }
}
