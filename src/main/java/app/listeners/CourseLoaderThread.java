/*
 * Enqueues the request for the current course's modules, sending the session token, the course id
 * and the employee id as a string. The thread ends once the call is queued. CourseModuleCallback
 * and CourseErrorCallback, both given this thread so they can reach the activity, receive the
 * outcome.
 */
package app.listeners;

import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.network.api.SplitCallback;
import lms.ptcll.ptcllmsapp.activities.CourseActivity;

/**
 * Requests the modules of the current course from the server.
 */


public class CourseLoaderThread extends Thread {

    public final CourseActivity activity;

    public CourseLoaderThread(final CourseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {

        // Perform query to server
        ApiClient.createRetrofit()
                .create(ApiService.class)
                .getCourseModules(
                        activity.session.getToken(),
                        activity.session.getCourseId(),
                        String.valueOf(activity.session.getEmployeeId()))
                .enqueue(new SplitCallback<>(
                        new CourseModuleCallback(this),
                        new CourseErrorCallback(this)
                ));

    }
}
