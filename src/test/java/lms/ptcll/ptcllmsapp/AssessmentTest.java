/*
 * Drives the assessment flow end to end. After signing in and choosing a module, the first test
 * answers through the question rows, submits, checks the intent extras and what the server
 * recorded, and then walks the result and transcript screens. The other tests cover a submit with
 * a question left open and a module that has no questions.
 */
package lms.ptcll.ptcllmsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import java.util.List;

import app.adapters.QuestionAdapter;
import app.main.core.dialogs.ActivityErrorDialog;
import lms.ptcll.ptcllmsapp.activities.AssmntActivity;
import lms.ptcll.ptcllmsapp.activities.FinalResultActivity;
import lms.ptcll.ptcllmsapp.activities.TransActivity;

public class AssessmentTest extends AppTest {

    /**
     * Kept so the first test can destroy the assessment activity and then check the shared
     * progress dialog.
     */
    private ActivityController<AssmntActivity> controller;

    private AssmntActivity openAssessment(String moduleId) throws Exception {
        signIn();
        // The activity under test gets its course and module through the session preferences,
        // written before it is built.
        session().prefs.edit().putString("COURSEID", "1").putString("MODULEID", moduleId).apply();
        controller = Robolectric.buildActivity(AssmntActivity.class).setup();
        AssmntActivity assessment = controller.get();
        // The adapter is set only after the questions answer has come back and been handled on the
        // main looper.
        waitFor(() -> assessment.recyclerView.getAdapter() != null);
        return assessment;
    }

    private static void choose(AssmntActivity assessment, int question, int choice) {
        QuestionAdapter.QuestionViewHolder holder = (QuestionAdapter.QuestionViewHolder) row(assessment.recyclerView, question);
        // choice is a 0-based index into the four options, so choose(a, 0, 1) picks the second
        // option, "Fibre" in module 11's first question.
        View[] choices = {holder.choice1View, holder.choice2View, holder.choice3View, holder.choice4View};
        choices[choice].performClick();
    }

    private Intent submit(AssmntActivity assessment) throws Exception {
        assessment.continueButton.performClick();
        // The result screen starts before the server has recorded the submission, so the wait
        // below covers the asynchronous POST.
        Intent result = nextStarted();
        assertEquals(".activities.FinalResultActivity", result.getComponent().getShortClassName());
        waitFor(() -> !server.submissions.isEmpty());
        return result;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((android.widget.TextView) row(list, position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void wholeAssessmentGradesEveryAnswerAndReachesTranscript() throws Exception {
        AssmntActivity assessment = openAssessment("11");
        // The server holds three questions for module 11.
        assertEquals(3, assessment.recyclerView.getAdapter().getItemCount());
        QuestionAdapter.QuestionViewHolder first = (QuestionAdapter.QuestionViewHolder) row(assessment.recyclerView, 0);
        assertEquals("Question 1", first.titleView.getText().toString());
        assertEquals("Which line carries light?", first.questionView.getText().toString());
        assertEquals("Fibre", first.choice2View.getText().toString());
        // Picks the second, third and second options; the lists checked below show that the first
        // two are right and the third is wrong.
        choose(assessment, 0, 1);
        choose(assessment, 1, 2);
        choose(assessment, 2, 1);
        // A row bound to another question shows that question's choice
        QuestionAdapter adapter = (QuestionAdapter) assessment.recyclerView.getAdapter();
        // Binding the first row to position 1 must show question 2's pick, the third option, and
        // binding it back to 0 must restore the second. This shows that checked states come from
        // the stored answers and not from the reused view.
        adapter.onBindViewHolder(first, 1);
        assertFalse(first.choice2View.isChecked());
        assertTrue(first.choice3View.isChecked());
        adapter.onBindViewHolder(first, 0);
        assertTrue(first.choice2View.isChecked());

        Intent result = submit(assessment);
        // Each answer gets a status and a score string. A right answer scores 10, so 10 + 10 + 0
        // gives the 20 the server stored.
        assertEquals(List.of("true", "true", "false"), result.getSerializableExtra("mylist"));
        assertEquals(List.of("10", "10", "0"), result.getSerializableExtra("scoreList"));
        assertEquals(20, server.submissions.get(0).obtained);
        // Submitting also finishes the assessment screen.
        assertTrue(assessment.isFinishing());
        // The answer reaches a finished screen: it shows no dialog there, and the wait ends with it
        for (int step = 0; step < 50; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertFalse(assessment.errorDialog.dialog.isShowing());
        controller.destroy();
        // progressDialog is static, so it can still be checked after destroy; by then it must be
        // dismissed.
        assertFalse(ActivityErrorDialog.progressDialog.isShowing());

        FinalResultActivity results = Robolectric.buildActivity(FinalResultActivity.class, result).setup().get();
        assertEquals(3, results.resultList.getAdapter().getItemCount());
        // Row titles are numbered from their position, so row 2 reads "Question 3".
        assertEquals("Question 3", text(results.resultList, 2, R.id.resQues));
        // Bound again, rows keep their numbers
        results.resultList.getAdapter().notifyDataSetChanged();
        assertEquals("Question 1", text(results.resultList, 0, R.id.resQues));
        // The third row's status and score come from the third entries of the submitted lists,
        // false and 0.
        assertEquals("Status:false", text(results.resultList, 2, R.id.resStatus));
        assertEquals("Score:0", text(results.resultList, 2, R.id.resScore));
        results.continueButton.performClick();
        assertEquals(".activities.MainActivity", nextStartedName());
        assertTrue(results.isFinishing());

        TransActivity transcript = Robolectric.buildActivity(TransActivity.class).setup().get();
        // The transcript loads from the server, so the test waits for its single course row.
        waitFor(() -> transcript.recyclerView.getAdapter().getItemCount() == 1);
        // 20 points obtained out of 30 possible, from three questions worth 10 each.
        assertEquals("20/30", text(transcript.recyclerView, 0, R.id.transScore));
        assertEquals("Incomplete", text(transcript.recyclerView, 0, R.id.transStatus));
        assertEquals("Network Basics", text(transcript.recyclerView, 0, R.id.TransName));
        transcript.continueButton.performClick();
        assertEquals(".activities.MainActivity", nextStartedName());
        assertTrue(transcript.isFinishing());
        // A second transcript screen checks that back also leads to MainActivity.
        TransActivity back = Robolectric.buildActivity(TransActivity.class).setup().get();
        back.onBackPressed();
        assertEquals(".activities.MainActivity", nextStartedName());
    }

    @Test
    public void unansweredQuestionStopsSubmitUntilAllAreAnswered() throws Exception {
        AssmntActivity assessment = openAssessment("11");
        // A changed answer still counts as one
        choose(assessment, 0, 2);
        choose(assessment, 0, 1);
        choose(assessment, 1, 2);
        // Question 3 is still unanswered, so submit shows the error dialog and starts no activity.
        assessment.continueButton.performClick();
        assertTrue(assessment.errorDialog.dialog.isShowing());
        assertEquals("Please fill All the Questions", assessment.errorDialog.messageText.getText().toString());
        assertNull(nextStarted());

        // Choosing the first option of question 3 completes the set; all three answers are then
        // right, for 30 points.
        choose(assessment, 2, 0);
        Intent result = submit(assessment);
        assertEquals(List.of("true", "true", "true"), result.getSerializableExtra("mylist"));
        assertEquals(30, server.submissions.get(0).obtained);
    }

    @Test
    public void moduleWithoutQuestionsSaysSo() throws Exception {
        // The server has no questions for module 23, so the adapter is empty and the error dialog
        // says so.
        AssmntActivity assessment = openAssessment("23");
        assertEquals(0, assessment.recyclerView.getAdapter().getItemCount());
        assertTrue(assessment.errorDialog.dialog.isShowing());
        assertEquals("NO questions Found Please add Some Questions", assessment.errorDialog.messageText.getText().toString());
    }
}
