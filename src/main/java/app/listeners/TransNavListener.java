/*
 * Click handler for the drawer's transcript link. It starts TransActivity on top of the current
 * BaseActivity, which is not finished, so back returns to it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import lms.ptcll.ptcllmsapp.activities.BaseActivity;
import lms.ptcll.ptcllmsapp.activities.TransActivity;

/**
 * A handler for tap on the drawer's "Transcript" link.
 *
 * @see BaseActivity
 */
public final class TransNavListener implements View.OnClickListener {

    public final BaseActivity activity;

    public TransNavListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, TransActivity.class));
    }
}
