/*
 * Turns a failed network call from the main screen into a message in the activity's error dialog.
 * The text depends on the kind of failure, then the dialog is shown and afterShow runs.
 */
package app.listeners;

import android.util.Log;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.Call;

import app.network.api.SplitCallback;
import lms.ptcll.ptcllmsapp.activities.MainActivity;

public final class MainErrorHandler implements SplitCallback.FailureHandler {
    public final MainActivity activity;

    public MainErrorHandler(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onFailure(Call call, Throwable error) {
        Log.i("MainActivity", "Request error " + error.toString());
        // Picks the message shown in the error dialog from the kind of failure
        String message;
        // SocketTimeoutException is a subclass of IOException, so it must be tested before the
        // IOException branch or the timeout message would never be picked.
        if (error instanceof JsonParseException) {
            message = "Please Check Internet Connectivity";
        } else if (error instanceof SocketTimeoutException) {
            Log.i("MainActivity", "Socket Time out. Please try again.");
            message = "Connection Timed out Please try again";
        } else if (error instanceof IOException) {
            message = "Please Check Internet Connectivity";
        } else {
            message = "Please Check Internet Connection";
        }
        // The dialog and its message view are reached through the activity, so errorDialog must
        // exist before any request can fail.
        activity.errorDialog.messageView.setText(message);
        activity.errorDialog.dialog.show();
        activity.errorDialog.afterShow();
    }
}
