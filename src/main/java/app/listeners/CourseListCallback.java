package app.listeners;

import android.util.Log;

import java.util.ArrayList;

import app.adapters.Course;
import app.network.api.SplitCallback;
import lms.ptcll.ptcllmsapp.PojoClasses.CourseData;
import lms.ptcll.ptcllmsapp.PojoClasses.CourseListData;
import lms.ptcll.ptcllmsapp.activities.MainActivity;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Handles the response to the courses request: one card a course.
 *
 * @see MainActivity#fetchData()
 */
public final class CourseListCallback implements SplitCallback.SuccessHandler {

    public final MainActivity activity;

    public CourseListCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Call call, Response resp) {
        MainActivity a = this.activity;
        try {
            if (resp.isSuccessful()) {
                // A refresh starts the cards and their lists afresh, in card order
                a.cardItems = new ArrayList<>();
                a.courseIds = new ArrayList<>();
                a.photoUrls = new ArrayList<>();
                a.courseNames = new ArrayList<>();
                a.courseDescriptions = new ArrayList<>();
                a.courseTags = new ArrayList<>();
                for (CourseListData data : ((CourseData) resp.body()).getCourses()) {
                    a.cardItems.add(new Course(data));
                    a.courseIds.add(data.getId());
                    a.photoUrls.add(data.getCoverPhoto());
                    a.courseNames.add(data.getName());
                    a.courseDescriptions.add(data.getDescription());
                    a.courseTags.add(data.getTags());
                }
                a.setupRecyclerView();
            } else {
                a.showServerErrors(resp.errorBody().string());
            }
        } catch (Exception e) {
            Log.e("MainActivity", e.toString());
        }
        a.swipeRefresh.setRefreshing(false);
    }
}
