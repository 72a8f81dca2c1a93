/*
 * Click handler that removes the saved "image" preference, shows the bundled default profile
 * picture and swaps the buttons so that only upload is offered again.
 */
package app.listeners;

import android.view.View;

import lms.ptcll.ptcllmsapp.R;
import lms.ptcll.ptcllmsapp.activities.MainActivity;

/**
 * A handler for tap on "Reset picture": puts the default picture back.
 */
public final class ResetAppListener implements View.OnClickListener {

    public final MainActivity activity;

    public ResetAppListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.preferences.edit().remove("image").apply();
        activity.profileImage.setImageResource(R.drawable.student);
        activity.uploadPictureButton.setVisibility(View.VISIBLE);
        activity.resetPictureButton.setVisibility(View.GONE);
    }
}
