/*
 * On a tap, opens MainActivity and finishes the TransActivity so that it leaves the back stack.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import lms.ptcll.ptcllmsapp.activities.MainActivity;
import lms.ptcll.ptcllmsapp.activities.TransActivity;

/**
 * A handler for back button tap event.
 *
 * @see TransActivity
 */

public final class TransBackClickListener
        implements View.OnClickListener {

    public final TransActivity activity;

    public TransBackClickListener(
            TransActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing after starting the next screen keeps Back from returning here.
        activity.finish();
    }
}
