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
        CourseActivity a = loader.activity;
        try {
            if (resp.isSuccessful()) {
                ModuleInfo info = ((CourseModuleData) resp.body()).getModuleInfo();
                for (module m : info.getModulesData()) {
                    a.titles.add(m.getTitle());
                    a.descriptions.add(m.getDescription());
                    a.ids.add(m.getId());
                    a.courseFiles.add(m.getCourseFile());
                    a.viewedFlags.add(m.getIsViewed());
                }
                a.scoreText.setText("Score : " + info.getCorrect() + "/" + info.getTotalQuestion());
                a.progressText.setText("Progress : " + info.getProgress() + "%");
                a.progressBar.setProgress(Integer.parseInt(info.getProgress()));
                a.populateRecycler();
            } else {
                CourseActivity.showErrors(a, resp.errorBody().string());
            }
        } catch (Exception e) {
            Log.e("CourseActivity", e.toString());
        }
        a.errorDialog.hideProgress();
    }
}
