/*
 * On a worker thread, builds an API client and queues the progress request for the session's token
 * and employee id. The answer goes to a TransProgressHandler built with this thread and failures
 * go to the shared TransErrorLogger instance; both run later on the main looper.
 */
package app.listeners;

import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.network.api.SplitCallback;
import lms.ptcll.ptcllmsapp.activities.TransActivity;

/**
 * Requests the transcript rows of the employee from the server.
 */
public class TransLoadThread extends Thread {

    public final TransActivity activity;

    public TransLoadThread(final TransActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        ApiClient.createRetrofit()
                .create(ApiService.class)
                .getProgress(
                        activity.session.getToken(),
                        String.valueOf(activity.session.getEmployeeId()))
                .enqueue(new SplitCallback<>(
                        new TransProgressHandler(this),
                        TransErrorLogger.instance));
    }
}
