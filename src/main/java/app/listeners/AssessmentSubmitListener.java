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

        AssmntActivity ac = this.activity;

        ac.vibrator.vibrate( 50 );

        // Every answer is graded, afresh on each tap
        int max_index = ac.selectedAnswers.size();
        ac.correctness.clear();
        ac.marks.clear();

        Log.e("AssessmentActivity","Array size"+ac.selectedAnswers.toArray().length);

        for (int k = 0; k < max_index; k++) {

            ac.sendPayload.setQuestionId(String.valueOf(ac.session.getEmployeeId()));
            ac.sendPayload.setQuestionText(ac.session.getCourseId());
            ac.sendPayload.setChoiceOne(ac.session.getModuleId());
            ac.sendPayload.setChoiceTwo(ac.session.getCourseId());
            ac.sendPayload.setChoiceThree(ac.selectedAnswers.get(k));

            if (ac.selectedAnswers.get(k).equals(ac.correctAnswers.get(k))) {

                ac.sendPayload.setStatus("true");
                ac.correctness.add("true");
                ac.marks.add("10");

            } else {

                ac.sendPayload.setStatus("false");
                ac.correctness.add("false");
                ac.marks.add("0");
            }

            ac.position++;
        }


        try {
            ac.payload = ac.buildPayload();
            ac.payloadText = ac.payload.toString();
            Log.e("AssessmentActivity", "String" + ac.payloadText);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("AssessmentActivity", "Send data assessments:" + ac.payloadText);

        if(ac.answerCount >= ac.correctAnswers.size()){

            String data = ac.payloadText;


            Log.e("AssessmentActivity", "SEND DATA" + ac.sendDataList);
            ActivityErrorDialog eError = ac.errorDialog;

            ActivityErrorDialog.progressDialog = new ProgressDialog(eError.context);
            ActivityErrorDialog.progressDialog.setMessage("Please wait");
            ActivityErrorDialog.progressDialog.setCanceledOnTouchOutside(false);
            eError.hideProgress();
            ActivityErrorDialog.progressDialog.show();

            ApiClient.createRetrofit()
                    .create(ApiService.class)
                    .submitAssessments(
                            ac.session.getToken(),
                            data)
                    .enqueue(new SplitCallback<>(new AssessmentResponseHandler(
                            ac),new AssessmentRequestErrorHandler(ac)));
            Intent i = new Intent(ac, FinalResultActivity.class);
            i.putExtra("mylist", ac.correctness);
            i.putExtra("scoreList", ac.marks);

            ac.startActivity(i);
            ac.finish();
            ac.answerCount = 0;

        }else {
            ac.errorDialog.messageText.setText("Please fill All the Questions");
            ac.errorDialog.messageDialog.show();
        }
    }

}
