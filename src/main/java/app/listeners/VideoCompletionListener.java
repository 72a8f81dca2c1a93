/*
 * When playback reaches its end, opens the assessment screen and finishes the video screen, so
 * going back from the assessment does not return to the finished video.
 */
package app.listeners;

import android.content.Intent;
import android.media.MediaPlayer;

import lms.ptcll.ptcllmsapp.activities.AssmntActivity;
import lms.ptcll.ptcllmsapp.activities.ShowVideoActivity;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ShowVideoActivity activity;

    public VideoCompletionListener(ShowVideoActivity showVideoActivity) {
        activity = showVideoActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        activity.startActivity(new Intent(activity, AssmntActivity.class));
        activity.finish();
    }
}
