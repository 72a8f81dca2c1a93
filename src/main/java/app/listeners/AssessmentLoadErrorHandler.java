/*
 * Turns a failed assessment-questions request into a message in the activity's error dialog. The
 * loader thread supplies the activity. The handler picks the text by the type of failure, shows
 * the error dialog, then hides the progress indicator.
 */
package app.listeners;

import android.util.Log;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.Call;

import app.network.api.SplitCallback;
import lms.ptcll.ptcllmsapp.activities.AssmntActivity;

/**
 * @see AssessmentLoaderThread
 */

public final class AssessmentLoadErrorHandler
        implements SplitCallback.FailureHandler {

    public final AssessmentLoaderThread loader;

    public AssessmentLoadErrorHandler(
            AssessmentLoaderThread loader) {
        this.loader = loader;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {

        Log.i("AssessmentActivity",
                "Request error " + t.toString());

        AssmntActivity activity = loader.activity;

        // Gson's JsonParseException is unchecked and is not an IOException, so it needs its own
        // branch. SocketTimeoutException must be tested before IOException because it is a
        // subclass, and it would otherwise get the generic text.
        if(t instanceof JsonParseException){
            activity.errorDialog.errorText.setText("Please Check Internet Connectivity");
        }else if(t instanceof SocketTimeoutException){
            Log.i( "AssessmentActivity", "Socket Time out. Please try again.");
            activity.errorDialog.errorText.setText("Connection Timed out Please try again");
        }else if(t instanceof IOException){
            activity.errorDialog.errorText.setText("Please Check Internet Connectivity");
        }else{
            activity.errorDialog.errorText.setText("Please Check Internet Connection");
        }

        activity.errorDialog.errorMessageDialog.show();
        activity.errorDialog.hideProgress();
    }
}
