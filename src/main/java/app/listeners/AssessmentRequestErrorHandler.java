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


        AssmntActivity a = this.activity;
        // The screen finishes once the answers are sent, and its dialogs go with it
        if (a.isFinishing()) {
            return;
        }

        Log.i("test", "Request error here " + t.toString());
        a.errorDialog.errorText.setText("Please Check Internet Connectivity");
        a.errorDialog.errorMessageDialog.show();

        if (t instanceof SocketTimeoutException) {
            Log.e("test", "Socket Time out. Please try again.");
            a.errorDialog.errorText.setText("Connection Timed out Please try again");
        }else {
            a.errorDialog.errorText.setText("Please Check Internet Connection");
        }

        a.errorDialog.errorMessageDialog.show();
        a.errorDialog.hideProgress();
    }
}
