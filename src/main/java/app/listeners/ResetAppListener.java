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
        MainActivity a = this.activity;
        a.preferences.edit().remove("image").apply();
        a.profileImage.setImageResource(R.drawable.student);
        a.uploadPictureButton.setVisibility(View.VISIBLE);
        a.resetPictureButton.setVisibility(View.GONE);
    }
}
