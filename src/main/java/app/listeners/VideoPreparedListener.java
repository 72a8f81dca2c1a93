/*
 * Once the media player is prepared, hides the loading dialog and starts playback; the activity's
 * progressDialog and videoView must both be set by then.
 */
package app.listeners;

import android.media.MediaPlayer;

import lms.ptcll.ptcllmsapp.activities.ShowVideoActivity;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ShowVideoActivity activity;

    public VideoPreparedListener(ShowVideoActivity showVideoActivity) {
        activity = showVideoActivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        activity.progressDialog.dismiss();
        activity.videoView.start();
    }
}
