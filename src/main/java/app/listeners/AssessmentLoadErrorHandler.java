package app.listeners;

import android.util.Log;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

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

        AssessmentLoaderThread ls = this.loader;

        Log.i("AssessmentActivity",
                "Request error " + t.toString());

        ArrayList<String> m = new ArrayList<>();

        AssmntActivity a = ls.activity;

        if(t instanceof JsonParseException){
            a.errorDialog.errorText.setText("Please Check Internet Connectivity");
        }else if(t instanceof SocketTimeoutException){
            Log.i( "AssessmentActivity", "Socket Time out. Please try again.");
            a.errorDialog.errorText.setText("Connection Timed out Please try again");
        }else if(t instanceof IOException){
            a.errorDialog.errorText.setText("Please Check Internet Connectivity");
        }else{
            a.errorDialog.errorText.setText("Please Check Internet Connection");
        }

        a.errorDialog.errorMessageDialog.show();
        a.errorDialog.hideProgress();
    }
}
