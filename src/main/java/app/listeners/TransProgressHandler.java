/*
 * Fills TransActivity's lists of dates, course names, scores and statuses from a successful
 * progress response, or passes the error body to the activity for display. The recycler view is
 * set up before the lists are filled, and the progress indicator is hidden on every path.
 */
package app.listeners;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

import app.network.api.SplitCallback;
import lms.ptcll.ptcllmsapp.PojoClasses.ProgressData;
import lms.ptcll.ptcllmsapp.PojoClasses.ProgressDataList;
import lms.ptcll.ptcllmsapp.activities.TransActivity;

/**
 * Handles the response to the progress request.
 *
 * @see TransLoadThread
 */

public final class TransProgressHandler
        implements SplitCallback.SuccessHandler {

    public final TransLoadThread loader;

    public TransProgressHandler(
            TransLoadThread loader) {
        this.loader = loader;
    }

    @Override
    public final void onSuccess(Call call,
                                Response resp) {

        if (resp.isSuccessful()) {

            try {
                List<ProgressData> res = ((ProgressDataList) resp.body()).getProgressList();

                int size = res.size();

                loader.activity.setUpRecyclerView();

             for( int i=0; i<size ; i++){

                 loader.activity.dates.add(i,res.get(i).getDateTime());
                 loader.activity.courseNames.add(i,res.get(i).getCourseName());
                 // Scores are shown as obtained over total, so 8 obtained out of 10 gives "8/10".
                 loader.activity.scores.add(i,res.get(i).getObtainMarks()+"/"+res.get(i).getTotalMarks());
                 // A percentage below 80 counts as incomplete: 79 gives "Incomplete" and 80 gives
                 // "Complete".
                 if (res.get(i).getPercentage()<80){
                     loader.activity.statuses.add(i,"Incomplete");
                 }else
                     loader.activity.statuses.add(i,"Complete");


             }

                Log.e("TransActivity", "" + res.size());
                // When the list is empty, get(0) throws and the catch below only logs it; by then
                // the loop has added nothing.
                Log.e("TransActivity", ""+res.get(0).getCourseName());
                Log.e("TransActivity", ""+res.get(0).getTotalMarks());
                Log.e("TransActivity", ""+res.get(0).getObtainMarks());
                Log.e("TransActivity", ""+res.get(0).getDateTime());

            } catch (Exception je) {
                Log.i("TransActivity",
                        "JSON error" + je);
            }

        } else {

            try {
                // Reading the error body can throw; that is caught and logged, and hideProgress
                // below still runs.
                TransActivity.displayResponse(loader.activity,
                        resp.errorBody().string());
            } catch (Exception je) {
                Log.e("TransActivity",je.toString());
            }
        }

        loader.activity.errorDialog.hideProgress();

    }

}
