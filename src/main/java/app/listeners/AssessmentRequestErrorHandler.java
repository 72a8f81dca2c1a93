/*
 * Reports a failed assessment submission in the activity's error dialog, choosing the text by
 * failure type, then hides the progress indicator.
 */
package app.listeners;

import android.util.Log;

import java.net.SocketTimeoutException;

import retrofit2.Call;

import app.network.api.SplitCallback;
import lms.ptcll.ptcllmsapp.activities.AssmntActivity;

/**
 * @see AssessmentSubmitListener
 */

public final class AssessmentRequestErrorHandler
        implements SplitCallback.FailureHandler {

    public final AssmntActivity activity;

    public AssessmentRequestErrorHandler(
            AssmntActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {


        // The screen finishes once the answers are sent, and its dialogs go with it
        if (activity.isFinishing()) {
            // Returning here leaves the dialogs and progress indicator untouched, since the
            // activity is already finishing.
            return;
        }

        Log.i("test", "Request error here " + t.toString());
        activity.errorDialog.errorText.setText("Please Check Internet Connectivity");
        activity.errorDialog.errorMessageDialog.show();

        // A timeout gets its own message; any other failure gets the generic connection text,
        // replacing the text set just above.
        if (t instanceof SocketTimeoutException) {
            Log.e("test", "Socket Time out. Please try again.");
            activity.errorDialog.errorText.setText("Connection Timed out Please try again");
        }else {
            activity.errorDialog.errorText.setText("Please Check Internet Connection");
        }

        activity.errorDialog.errorMessageDialog.show();
        activity.errorDialog.hideProgress();
    }
}
