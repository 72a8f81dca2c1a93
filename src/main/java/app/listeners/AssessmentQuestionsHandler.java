package app.listeners;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import app.network.api.SplitCallback;
import lms.ptcll.ptcllmsapp.PojoClasses.QuestionListData;
import lms.ptcll.ptcllmsapp.PojoClasses.QuestionsData;
import lms.ptcll.ptcllmsapp.activities.AssmntActivity;

/**
 * Handles the response to the assessment questions request.
 *
 * @see AssessmentLoaderThread
 */

public final class AssessmentQuestionsHandler
        implements SplitCallback.SuccessHandler {

    public final AssessmentLoaderThread loader;

    public AssessmentQuestionsHandler(
            AssessmentLoaderThread loader) {
        this.loader = loader;
    }

    @Override
    public final void onSuccess(Call call,
                                Response resp) {

        AssessmentLoaderThread a = this.loader;

        if (resp.isSuccessful()) {

            try {
                List<QuestionListData> res = ((QuestionsData) (resp.body())).getQuestionList();

                AssmntActivity.populateRecycler(a.activity);

                int size = res.size();

                if(size == 0){
                    a.activity.errorDialog.messageText.setText("NO questions Found Please add Some Questions");
                    a.activity.errorDialog.messageDialog.show();

                }
                for (int i = 0; i < size; i++) {

                    Log.e("AssessmentActivity", "Adding Assessment" + res.get(i).getId());

                    a.activity.questions.add(res.get(i).getQuestion());
                    a.activity.firstChoices.add(res.get(i).getChoiceOne());
                    a.activity.secondChoices.add(res.get(i).getChoiceTwo());
                    a.activity.thirdChoices.add(res.get(i).getChoiceThree());
                    a.activity.fourthChoices.add(res.get(i).getChoiceFour());

                    a.activity.correctAnswers.add(res.get(i).getAnswer());
                    a.activity.questionIds.add(res.get(i).getId());
                    a.activity.selectedAnswers.add(res.get(i).getAnswer());
                    a.activity.questionTitles.add("Question " + (i + 1));

                }

            } catch (Exception je) {
                Log.i("AssessmentActivity",
                        "JSON error" + je);
            }

        } else {

            ArrayList<String> ms = new ArrayList<>();

            try {
                AssmntActivity.showErrors(a.activity,
                        resp.errorBody().string());
            } catch (Exception je) {
                Log.e("AssessmentActivity", je.toString());
            }
        }
        a.activity.errorDialog.hideProgress();
    }
}
