package app.listeners;

import android.content.Intent;
import android.view.View;

import lms.ptcll.ptcllmsapp.activities.BaseActivity;
import lms.ptcll.ptcllmsapp.activities.HelpActivity;

/**
 * A handler for tap on the drawer's "Help" link.
 *
 * @see BaseActivity
 */
public final class HelpNavListener implements View.OnClickListener {

    public final BaseActivity activity;

    public HelpNavListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The drawer's activity stays beneath, so Back from help returns to it.
        activity.startActivity(new Intent(activity, HelpActivity.class));
    }
}
