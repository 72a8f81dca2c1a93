/*
 * Turns a successful courses response into the main screen's card list and five parallel lists,
 * then rebuilds the RecyclerView. A non-2xx answer goes to the activity's server-error display
 * instead. As the success half of a SplitCallback it receives every HTTP answer, so it checks
 * isSuccessful itself.
 */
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
        try {
            if (resp.isSuccessful()) {
                // A refresh starts the cards and their lists afresh, in card order
                activity.cardItems = new ArrayList<>();
                activity.courseIds = new ArrayList<>();
                activity.photoUrls = new ArrayList<>();
                activity.courseNames = new ArrayList<>();
                activity.courseDescriptions = new ArrayList<>();
                activity.courseTags = new ArrayList<>();
                // Each course appends to all six lists together, so index i in any list belongs to
                // the same course. A response with no courses leaves every list empty.
                for (CourseListData data : ((CourseData) resp.body()).getCourses()) {
                    activity.cardItems.add(new Course(data));
                    activity.courseIds.add(data.getId());
                    activity.photoUrls.add(data.getCoverPhoto());
                    activity.courseNames.add(data.getName());
                    activity.courseDescriptions.add(data.getDescription());
                    activity.courseTags.add(data.getTags());
                }
                activity.setupRecyclerView();
            } else {
                activity.showServerErrors(resp.errorBody().string());
            }
        } catch (Exception e) {
            Log.e("MainActivity", e.toString());
        }
        // This runs after both branches and after a caught exception, so the refresh indicator
        // stops on every path that the catch covers.
        activity.swipeRefresh.setRefreshing(false);
    }
}
