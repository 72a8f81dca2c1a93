package app.listeners;

import android.view.View;

import lms.ptcll.ptcllmsapp.activities.CourseActivity;

/**
 * A short vibration on tap of the course name.
 */
public final class CourseVibrateListener implements View.OnClickListener {

    public final CourseActivity activity;

    public CourseVibrateListener(CourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The pulse lasts 50 ms and needs the VIBRATE permission.
        activity.vibrator.vibrate(50L);
    }
}
