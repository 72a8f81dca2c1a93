package app.listeners;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import lms.ptcll.ptcllmsapp.activities.MainActivity;

/**
 * A handler for tap on "Upload picture": asks for an image, answered in onActivityResult.
 *
 * @see MainActivity#onActivityResult(int, int, Intent)
 */
public final class PickImageListener implements View.OnClickListener {

    public final MainActivity activity;

    public PickImageListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The picked image comes back to MainActivity.onActivityResult with request code 0; change
        // both together.
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 0);
    }
}
