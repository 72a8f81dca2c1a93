/*
 * Plays a 50 ms vibration and opens the video screen through the module adapter's context.
 * FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an activity; the
 * adapter's vibrator must be set first.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import lms.ptcll.ptcllmsapp.activities.ShowVideoActivity;

public final class VideoLaunchClickListener implements View.OnClickListener {
    public final ModuleListAdapter adapter;

    public VideoLaunchClickListener(ModuleListAdapter moduleListAdapter) {
        adapter = moduleListAdapter;
    }

    @Override
    public final void onClick(View view) {
        adapter.vibrator.vibrate(50L);
        Intent intent = new Intent(adapter.context, ShowVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
