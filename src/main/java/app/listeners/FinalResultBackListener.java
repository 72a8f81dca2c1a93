/*
 * Click handler for the result screen's continue button: it starts MainActivity and finishes the
 * result screen, so back does not return to it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import lms.ptcll.ptcllmsapp.activities.FinalResultActivity;
import lms.ptcll.ptcllmsapp.activities.MainActivity;

/**
 * A handler for tap on the result screen's "Continue" button.
 *
 * @see FinalResultActivity
 */
public final class FinalResultBackListener implements View.OnClickListener {

    public final FinalResultActivity activity;

    public FinalResultBackListener(FinalResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
