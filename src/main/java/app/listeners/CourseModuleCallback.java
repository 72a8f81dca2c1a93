/*
 * Fills CourseActivity's module lists from a successful modules response, and shows the score, the
 * progress text and the progress bar before populating the module list. Non-2xx answers go to
 * CourseActivity.showErrors, and exceptions are only logged. It reaches the activity through the
 * CourseLoaderThread it was built with, and it hides the shared progress dialog last.
 */
package app.listeners;

import android.util.Log;

import app.network.api.SplitCallback;
import lms.ptcll.ptcllmsapp.PojoClasses.CourseModuleData;
import lms.ptcll.ptcllmsapp.PojoClasses.ModuleInfo;
import lms.ptcll.ptcllmsapp.PojoClasses.module;
import lms.ptcll.ptcllmsapp.activities.CourseActivity;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Handles the response to the course modules request.
 *
 * @see CourseLoaderThread
 */
public final class CourseModuleCallback implements SplitCallback.SuccessHandler {

    public final CourseLoaderThread loader;

    public CourseModuleCallback(CourseLoaderThread loader) {
        this.loader = loader;
    }

    @Override
    public final void onSuccess(Call call, Response resp) {
        CourseActivity activity = loader.activity;
        try {
            if (resp.isSuccessful()) {
                ModuleInfo info = ((CourseModuleData) resp.body()).getModuleInfo();
                // Each module appends one entry to each of five lists, which keeps them
                // index-aligned; nothing here clears them first.
                for (module m : info.getModulesData()) {
                    activity.titles.add(m.getTitle());
                    activity.descriptions.add(m.getDescription());
                    activity.ids.add(m.getId());
                    activity.courseFiles.add(m.getCourseFile());
                    activity.viewedFlags.add(m.getIsViewed());
                }
                activity.scoreText.setText("Score : " + info.getCorrect() + "/" + info.getTotalQuestion());
                activity.progressText.setText("Progress : " + info.getProgress() + "%");
                // Progress arrives as a string. A value such as "45.5" makes parseInt throw
                // NumberFormatException, which is caught below after both texts are set but before
                // populateRecycler runs.
                activity.progressBar.setProgress(Integer.parseInt(info.getProgress()));
                activity.populateRecycler();
            } else {
                CourseActivity.showErrors(activity, resp.errorBody().string());
            }
        } catch (Exception e) {
            Log.e("CourseActivity", e.toString());
        }
        activity.errorDialog.hideProgress();
    }
}
