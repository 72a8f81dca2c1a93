/*
 * Grades the answers on the assessment screen and, once enough questions are answered, submits
 * them and moves to the results screen. Each tap rebuilds the correctness and mark lists and
 * builds the payload text through the activity. It then either enqueues the submission and starts
 * FinalResultActivity with the two lists, or asks the user to answer every question. The activity
 * finishes right after the request is enqueued, so its response handlers check isFinishing before
 * touching dialogs.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.network.api.SplitCallback;
import app.main.core.dialogs.ActivityErrorDialog;
import lms.ptcll.ptcllmsapp.activities.AssmntActivity;
import lms.ptcll.ptcllmsapp.activities.FinalResultActivity;

import org.json.JSONException;

/**
 * A handler for tap event to "Submit assessments" button.
 *
 * @see AssmntActivity
 */

public final class AssessmentSubmitListener
        implements View.OnClickListener {

    public final AssmntActivity activity;

    public AssessmentSubmitListener(
            AssmntActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        activity.vibrator.vibrate( 50 );

        // Every answer is graded, afresh on each tap
        int max_index = activity.selectedAnswers.size();
        // Clearing first keeps repeated taps from appending a second set of grades.
        activity.correctness.clear();
        activity.marks.clear();

        Log.e("AssessmentActivity","Array size"+activity.selectedAnswers.toArray().length);

        for (int k = 0; k < max_index; k++) {

            activity.sendPayload.setQuestionId(String.valueOf(activity.session.getEmployeeId()));
            activity.sendPayload.setQuestionText(activity.session.getCourseId());
            activity.sendPayload.setChoiceOne(activity.session.getModuleId());
            activity.sendPayload.setChoiceTwo(activity.session.getCourseId());
            activity.sendPayload.setChoiceThree(activity.selectedAnswers.get(k));

            // Each answer is compared by equals with the correct answer at the same index and
            // scores 10 or 0. For three answers where only the second differs, correctness is
            // true, false, true and marks are 10, 0, 10.
            if (activity.selectedAnswers.get(k).equals(activity.correctAnswers.get(k))) {

                activity.sendPayload.setStatus("true");
                activity.correctness.add("true");
                activity.marks.add("10");

            } else {

                activity.sendPayload.setStatus("false");
                activity.correctness.add("false");
                activity.marks.add("0");
            }

            activity.position++;
        }


        try {
            activity.payload = activity.buildPayload();
            activity.payloadText = activity.payload.toString();
            Log.e("AssessmentActivity", "String" + activity.payloadText);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("AssessmentActivity", "Send data assessments:" + activity.payloadText);

        // answerCount is compared with the number of questions, and it is reset to zero after a
        // submission.
        if(activity.answerCount >= activity.correctAnswers.size()){

            Log.e("AssessmentActivity", "SEND DATA" + activity.sendDataList);

            // The progress dialog is kept in the static field of ActivityErrorDialog, and tapping
            // outside it does not dismiss it.
            ActivityErrorDialog.progressDialog = new ProgressDialog(activity.errorDialog.context);
            ActivityErrorDialog.progressDialog.setMessage("Please wait");
            ActivityErrorDialog.progressDialog.setCanceledOnTouchOutside(false);
            activity.errorDialog.hideProgress();
            ActivityErrorDialog.progressDialog.show();

            ApiClient.createRetrofit()
                    .create(ApiService.class)
                    .submitAssessments(
                            activity.session.getToken(),
                            activity.payloadText)
                    .enqueue(new SplitCallback<>(new AssessmentResponseHandler(
                            activity),new AssessmentRequestErrorHandler(activity)));
            Intent i = new Intent(activity, FinalResultActivity.class);
            // The two lists travel as extras under these keys, so the results screen must read the
            // same names.
            i.putExtra("mylist", activity.correctness);
            i.putExtra("scoreList", activity.marks);

            activity.startActivity(i);
            activity.finish();
            activity.answerCount = 0;

        }else {
            activity.errorDialog.messageText.setText("Please fill All the Questions");
            activity.errorDialog.messageDialog.show();
        }
    }

}
