/*
 * Closes the video screen on a tap after a 50 ms vibration; the activity's vibrator must be set
 * before any tap.
 */
package app.listeners;

import android.view.View;

import lms.ptcll.ptcllmsapp.activities.ShowVideoActivity;

public final class ExitOnClickListener implements View.OnClickListener {
    public final ShowVideoActivity activity;

    public ExitOnClickListener(ShowVideoActivity showVideoActivity) {
        activity = showVideoActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.vibrator.vibrate(50L);
        activity.finish();
    }
}
