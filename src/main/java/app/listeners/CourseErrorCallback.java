/*
 * Handles a failed course request for the loader's CourseActivity. It logs the throwable, picks a
 * timeout or a connectivity message, shows the error dialog and then dismisses the shared progress
 * dialog. It is the failure half of a SplitCallback.
 */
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
        CourseActivity activity = loader.activity;
        Log.i("CourseActivity", "Request error " + t);
        // Only a SocketTimeoutException gets the timeout text; every other failure, other
        // IOExceptions included, is reported as a connectivity problem.
        activity.errorDialog.errorText.setText(t instanceof SocketTimeoutException
                ? "Connection Timed out Please try again" : "Please Check Internet Connectivity");
        activity.errorDialog.errorMessageDialog.show();
        activity.errorDialog.hideProgress();
    }
}
