/*
 * Streams a video from the URL stored under "VIDEOURL" in the inherited session preferences, with
 * standard media controls. A cancelable "Buffering..." dialog is shown before playback is set up.
 * VideoPreparedListener and VideoCompletionListener, both given this activity, take over once the
 * video is prepared or has ended, and the cross button is handled by ExitOnClickListener.
 */
package lms.ptcll.ptcllmsapp.activities;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.VideoView;

import app.listeners.ExitOnClickListener;
import app.listeners.VideoCompletionListener;
import app.listeners.VideoPreparedListener;

import lms.ptcll.ptcllmsapp.R;

public class ShowVideoActivity extends BaseActivity {
    public Button crossButton;
    public VideoView videoView;
    public ProgressDialog progressDialog;
    public Vibrator vibrator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.video);

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        crossButton = findViewById(R.id.crossButton);

        // A missing key gives an empty string, which is still parsed into a URI below.
        String videoUrl = session.prefs.getString("VIDEOURL","");

        videoView = findViewById(R.id.videoView1);

        progressDialog = new ProgressDialog(this);

        progressDialog.setTitle("Video Streamming");
        progressDialog.setMessage("Buffering...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        // The dialog is shown before any listener is attached. Because it is cancelable, the user
        // can dismiss it; otherwise it stays up until other code closes it.
        progressDialog.show();

        // A failure while setting up the controller or URI is logged, and the listeners below are
        // still attached.
        try {
            // Start the MediaController
            MediaController mediacontroller = new MediaController(this);
            // The controller is anchored to the video view so its playback bar appears over it.
            mediacontroller.setAnchorView(videoView);
            // Get the URI from the stored video URL
            Uri video = Uri.parse(videoUrl);
            mediacontroller.setMediaPlayer(videoView);
            videoView.setMediaController(mediacontroller);
            videoView.setVideoURI(video);

        } catch (Exception e) {
            Log.e("ErrorMediaPlayer", e.getMessage());
            e.printStackTrace();
        }

        videoView.requestFocus();
        // The listeners are attached after setVideoURI, so preparation and completion are reported
        // through these classes instead of being handled here.
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        crossButton.setOnClickListener(new ExitOnClickListener(this));

    }
    @Override
    public void onBackPressed(){
        super.onBackPressed();

    }

}
