package app.listeners;

import android.util.Log;

import java.net.SocketTimeoutException;

import app.network.api.SplitCallback;
import lms.ptcll.ptcllmsapp.activities.CourseActivity;
import retrofit2.Call;

/**
 * @see CourseLoaderThread
 */
public final class CourseErrorCallback implements SplitCallback.FailureHandler {

    public final CourseLoaderThread loader;

    public CourseErrorCallback(CourseLoaderThread loader) {
        this.loader = loader;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        CourseActivity a = loader.activity;
        Log.i("CourseActivity", "Request error " + t);
        a.errorDialog.errorText.setText(t instanceof SocketTimeoutException
                ? "Connection Timed out Please try again" : "Please Check Internet Connectivity");
        a.errorDialog.errorMessageDialog.show();
        a.errorDialog.hideProgress();
    }
}
