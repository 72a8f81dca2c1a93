/*
 * Fills the assessment screen's parallel lists from a successful questions response, or passes a
 * server error body to the activity for display. Each question adds one entry to every list in the
 * same order, so index k refers to the same question across all of them. The progress indicator is
 * hidden on every path.
 */
package app.listeners;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Response;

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

        if (resp.isSuccessful()) {

            try {
                // A body that is not QuestionsData, or a null list, throws here and lands in the
                // catch below, which only logs it; the lists then stay as they were.
                List<QuestionListData> res = ((QuestionsData) resp.body()).getQuestionList();

                AssmntActivity.populateRecycler(loader.activity);

                int size = res.size();

                // An empty list only shows a notice, and the loop below then adds nothing.
                if(size == 0){
                    loader.activity.errorDialog.messageText.setText("NO questions Found Please add Some Questions");
                    loader.activity.errorDialog.messageDialog.show();

                }
                for (int i = 0; i < size; i++) {

                    Log.e("AssessmentActivity", "Adding Assessment" + res.get(i).getId());

                    loader.activity.questions.add(res.get(i).getQuestion());
                    loader.activity.firstChoices.add(res.get(i).getChoiceOne());
                    loader.activity.secondChoices.add(res.get(i).getChoiceTwo());
                    loader.activity.thirdChoices.add(res.get(i).getChoiceThree());
                    loader.activity.fourthChoices.add(res.get(i).getChoiceFour());

                    loader.activity.correctAnswers.add(res.get(i).getAnswer());
                    loader.activity.questionIds.add(res.get(i).getId());
                    loader.activity.selectedAnswers.add(res.get(i).getAnswer());
                    // Titles are numbered from one, so the entry at index 0 reads "Question 1".
                    loader.activity.questionTitles.add("Question " + (i + 1));

                }

            } catch (Exception je) {
                Log.i("AssessmentActivity",
                        "JSON error" + je);
            }

        } else {

            try {
                // Reading the error body can throw; that is caught and logged, and hideProgress
                // below still runs.
                AssmntActivity.showErrors(loader.activity,
                        resp.errorBody().string());
            } catch (Exception je) {
                Log.e("AssessmentActivity", je.toString());
            }
        }
        loader.activity.errorDialog.hideProgress();
    }
}
