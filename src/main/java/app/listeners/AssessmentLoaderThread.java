/*
 * Fires the request for the current module's assessment questions, using the token and module id
 * from the activity's session. The thread only enqueues the call, so it ends at once.
 * AssessmentQuestionsHandler and AssessmentLoadErrorHandler, both given this thread so they can
 * reach the activity, receive the outcome.
 */
package app.listeners;

import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.network.api.SplitCallback;
import lms.ptcll.ptcllmsapp.activities.AssmntActivity;

/**
 * Requests the assessment questions of the current module from the server.
 */

public class AssessmentLoaderThread extends Thread {

    public final AssmntActivity activity;

    public AssessmentLoaderThread(
            final AssmntActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        ApiClient.createRetrofit()
                .create(ApiService.class)
                .getModuleAssessments(
                        activity.session.getToken(),
                        activity.session.getModuleId())
                .enqueue(new SplitCallback<>(
                        new AssessmentQuestionsHandler(this),
                        new AssessmentLoadErrorHandler(this)
                ));
    }
}
