/*
 * Runs a question screen. onCreate inflates the layout, takes the shared session, starts an
 * AssessmentLoaderThread and attaches an AssessmentSubmitListener to the continue button. The
 * question, choice, answer, id and title lists hold one entry per question at matching indexes,
 * and populateRecycler hands them to a QuestionAdapter with this activity as its answer listener.
 * recordAnswer keeps selectedAnswers, answeredPositions and answerCount current. buildPayload
 * turns the answers and the correctness list into a JSON body, and showErrors shows a server error
 * body in the inherited dialog.
 */
package lms.ptcll.ptcllmsapp.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Button;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.session.SessionPrefs;
import app.adapters.QuestionAdapter;
import app.listeners.AssessmentLoaderThread;
import app.listeners.AssessmentSubmitListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lms.ptcll.ptcllmsapp.AppController;
import lms.ptcll.ptcllmsapp.PojoClasses.sendData;
import lms.ptcll.ptcllmsapp.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssmntActivity extends BaseActivity implements QuestionAdapter.AnswerListener {

    public RecyclerView recyclerView;
    public SessionPrefs session;

    public Button continueButton;

    public static final int INITIAL_INDEX = 0;

    public String payloadText;
    public Vibrator vibrator;

    /**
     * Parallel lists indexed by question position; populateRecycler passes all of them to the
     * adapter, and buildPayload reads questionIds at the same index as selectedAnswers.
     */
    public List<String> questions, firstChoices, secondChoices, thirdChoices, fourthChoices, correctAnswers, questionIds, questionTitles;

    /**
     * Chosen answer texts by question position; recordAnswer inserts by index, so an insert
     * succeeds only while the position is at most the current size.
     */
    public List<String> selectedAnswers = new ArrayList<>();
    /**
     * Positions answered at least once; set semantics let answerCount count each position a single
     * time.
     */
    public Set<Integer> answeredPositions = new HashSet<>();

    /**
     * Per-answer strings read by buildPayload at the same index as selectedAnswers; only the exact
     * text "true" is marked correct.
     */
    public ArrayList<String> correctness = new ArrayList<>();
    public ArrayList<String> marks = new ArrayList<>();
    public List<sendData> sendDataList = new ArrayList<>();
    public sendData sendPayload = new sendData();

    /**
     * buildPayload builds and returns its own local object and does not assign this field.
     */
    public JSONObject payload;


    /**
     * answerCount only changes in recordAnswer, on a position's first answer.
     */
    public int position = 0,
            answerCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assmnt);

        recyclerView = findViewById(R.id.questions_);

        session = AppController.getInstance().getSession();

        continueButton = findViewById(R.id.contButton);

        vibrator = (Vibrator) getSystemService(Activity.VIBRATOR_SERVICE);

        new AssessmentLoaderThread(this).start();
        continueButton.setOnClickListener(new AssessmentSubmitListener(this));
    }

    @Override
    public void onBackPressed() {
        // BaseActivity may only close an open drawer, or log an exception when this layout has no
        // drawer, so finish afterwards makes the screen close either way.
        super.onBackPressed();
        finish();
    }

    /**
     * Emits one object per selected answer, in index order, each tagged with the session's course,
     * module and employee ids. is_correct is "1" only when the matching correctness entry equals
     * "true". For example, answers [A, C] with correctness ["true", "false"] give is_correct 1
     * then 0. questionIds and correctness must hold at least as many entries as selectedAnswers,
     * or get throws. A JSONException from one put is logged, and the partly filled entry is still
     * added.
     */
    public JSONObject buildPayload() throws JSONException {
        JSONArray assessments = new JSONArray();
        // Every answer is sent
        int resolvedSize = selectedAnswers.size();
        for (int index = 0; index < resolvedSize; index++) {
            JSONObject entry = new JSONObject();
            try {
                entry.put("course_id", session.getCourseId());
                entry.put("module_id", session.getModuleId());
                entry.put("employee_id", session.getEmployeeId());
                entry.put("question_id", questionIds.get(index));
                entry.put("answer", selectedAnswers.get(index));
                entry.put("is_correct", correctness.get(index).equals("true") ? "1" : "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            assessments.put(entry);
        }
        JSONObject payload = new JSONObject();
        payload.put("assessments", assessments);
        return payload;
    }

    /**
     * Stores text at position and replaces a non-empty answer already there. With [A, B],
     * recordAnswer(1, "C") removes B and inserts C, giving [A, C]. An empty-string entry is not
     * removed, so the new text goes in ahead of it and later entries shift by one. On a non-empty
     * list, position must be below the size or get throws; on an empty list only position 0 can be
     * added.
     */
    public void recordAnswer(int position, String text) {
        Log.e("AssessmentActivity", "position: " + position + " text: " + text);
        // Drop a filled answer at this position before inserting the new one
        if (!selectedAnswers.isEmpty()) {
            if (!selectedAnswers.get(position).isEmpty()) {
                selectedAnswers.remove(position);
            }
        }
        selectedAnswers.add(position, text);
        // A changed answer is not counted again
        if (!answeredPositions.add(position)) {
            return;
        }
        // Reached only when the set did not already contain position, so answerCount equals the
        // number of distinct positions answered through this method.
        answerCount++;
    }

    /**
     * Creates empty lists only when all five question and choice lists are null, so lists filled
     * earlier are kept; ids, titles and correct answers are created in the same branch. If only
     * some of the five are null, none is created. Each call installs a new layout manager and
     * adapter over the current lists, and because it touches views it must run on the main thread.
     */
    public static void populateRecycler(AssmntActivity activity) {
        if ((activity.questions == null) && (activity.firstChoices == null) && (activity.secondChoices == null) &&
                (activity.thirdChoices == null) && (activity.fourthChoices == null)
                ) {
            activity.questions = new ArrayList<>();
            activity.firstChoices = new ArrayList<>();
            activity.secondChoices = new ArrayList<>();
            activity.thirdChoices = new ArrayList<>();
            activity.fourthChoices = new ArrayList<>();
            activity.correctAnswers = new ArrayList<>();
            activity.questionIds = new ArrayList<>();
            activity.questionTitles = new ArrayList<>();
        }

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity.getApplicationContext());
        activity.recyclerView.setLayoutManager(layoutManager);
        activity.recyclerView.setItemAnimator(new DefaultItemAnimator());

        Log.d("AssessmentActivity", "ENTERING RECYCLER VIEW MODE");
        QuestionAdapter adapter = new QuestionAdapter(activity.questionTitles, activity.questions, activity.firstChoices, activity.secondChoices,
                activity.thirdChoices, activity.fourthChoices, activity.correctAnswers, activity.questionIds, activity);
        activity.recyclerView.setAdapter(adapter);
    }

    /**
     * Expects a body shaped like {"data": {"errors": ...}}; a missing data object or errors key
     * throws JSONException before the dialog appears. An array is joined with newlines and no
     * trailing one, so ["Bad id", "Expired"] becomes "Bad id\nExpired", and an empty array leaves
     * the text empty.
     */
    public static void showErrors(AssmntActivity activity, String jsonBody) throws JSONException {
        JSONObject errorBody = new JSONObject(jsonBody);
        JSONObject data = errorBody.getJSONObject("data");
        Log.i("AssessmentActivity", " here data : " + data.toString());
        // "errors" is either a single message or an array of messages
        JSONArray errors = data.optJSONArray("errors");
        if (errors == null) {
            activity.errorDialog.messageView.setText(data.getString("errors"));
        } else {
            String ongoing = "";
            for (int index = 0; index < errors.length(); index++) {
                int last = errors.length() - 1;
                ongoing = index == last ? ongoing + errors.get(index) : ongoing + errors.get(index) + "\n";
            }
            activity.errorDialog.messageView.setText(ongoing);
        }
        activity.errorDialog.dialog.show();
    }
}
