/*
 * Shows an assessment as a list of multiple-choice questions and reports each tapped choice to the
 * hosting activity. The constructor takes parallel lists indexed by question position and empties
 * shared collections in AppController, so each new adapter starts from an empty set there. Each
 * row holder passes its position and the tapped choice's text to AssmntActivity.recordAnswer.
 * Binding then reads that activity's answeredPositions and selectedAnswers to set the checked
 * states, so the listener must be an AssmntActivity.
 */
package app.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lms.ptcll.ptcllmsapp.AppController;
import lms.ptcll.ptcllmsapp.R;
import lms.ptcll.ptcllmsapp.activities.AssmntActivity;

public class QuestionAdapter extends RecyclerView.Adapter {

    public List<String> titles;
    public List<String> questions;
    public List<String> choice1Texts;
    public List<String> choice2Texts;
    public List<String> choice3Texts;
    public List<String> choice4Texts;
    /**
     * questionIds sets the row count; titles, questions and the four choice lists are read at the
     * same positions, so each must be at least as long.
     */
    public List<String> questionIds;
    public AnswerListener listener;


    public QuestionAdapter(List<String> questionTitleTexts, List<String> questionQuestionTexts, List<String> questionChoice1Texts, List<String> questionChoice2Texts, List<String> questionChoice3Texts, List<String> questionChoice4Texts, List<String> correctAnswers, List<String> quesid, AnswerListener listener) {
        titles = questionTitleTexts;
        questions = questionQuestionTexts;
        choice1Texts = questionChoice1Texts;
        choice2Texts = questionChoice2Texts;
        choice3Texts = questionChoice3Texts;
        choice4Texts = questionChoice4Texts;
        questionIds = quesid;
        this.listener = listener;
        AppController.getInstance().getSession();
        // The four clears empty AppController's labels, answerMap, details and entries before any
        // row is shown; they run on every construction of this adapter.
        AppController.getInstance().labels.clear();
        AppController.getInstance().answerMap.clear();
        AppController.getInstance().details.clear();
        AppController.getInstance().entries.clear();
    }

    /**
     * Holds one question's views; all four radio buttons share this holder as their click
     * listener.
     */
    public class QuestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView titleView, questionView;
        public RadioButton choice1View;
        public RadioButton choice2View;
        public RadioButton choice3View;
        public RadioButton choice4View;
        public AnswerListener listener;

        public QuestionViewHolder(View itemView, AnswerListener listener) {
            super(itemView);

            Log.d("RecycleViewAdapter", "Getting view References");
            titleView = itemView.findViewById(R.id.question_title);
            questionView = itemView.findViewById(R.id.questionHolder);


            choice1View = itemView.findViewById(R.id.choice1Holder);
            choice2View = itemView.findViewById(R.id.choice2Holder);
            choice3View = itemView.findViewById(R.id.choice3Holder);
            // The fourth choice uses the id choice4Holder2, which the matching case in onClick
            // must name.
            choice4View = itemView.findViewById(R.id.choice4Holder2);

            this.listener = listener;

            // One listener serves all four buttons, so onClick tells them apart by view id.
            choice1View.setOnClickListener(this);
            choice2View.setOnClickListener(this);
            choice3View.setOnClickListener(this);
            choice4View.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // The answer is recorded as the label text as bound, not as an index: a tap on the
            // third choice of row 2 sends recordAnswer(2, choice3Texts.get(2)).
            switch(v.getId()){

                case R.id.choice1Holder:
                    ((AssmntActivity) listener).recordAnswer(getAdapterPosition(),choice1View.getText().toString());
                    break;

                case R.id.choice2Holder:
                    ((AssmntActivity) listener).recordAnswer(getAdapterPosition(),choice2View.getText().toString());
                    break;

                case R.id.choice3Holder:
                    ((AssmntActivity) listener).recordAnswer(getAdapterPosition(),choice3View.getText().toString());
                    break;

                case R.id.choice4Holder2:
                    ((AssmntActivity) listener).recordAnswer(getAdapterPosition(),choice4View.getText().toString());
                    break;

            }

        }
    }

    /**
     * Returns the number of questions.
     **/
    @Override
    public int getItemCount() {
        // An empty questionIds list yields no rows, even if the other lists hold entries.
        return questionIds.size();
    }

    /**
     * Marker interface for the activity that records the chosen answers; the view holder casts it
     * to AssmntActivity.
     */
    public interface AnswerListener {

    }


    /**
     * Inflates the view for a single question.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Log.d("RecycleViewAdapter", "Inflating onCreateViewHolder");
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item,parent, false);
        return new QuestionViewHolder(view, listener);

    }

    /**
     * Fills the question title, text and the four choices.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Selected radio states are set here from the recorded choices, so no recycled row shows an earlier
        // question's selection.
        QuestionViewHolder holder = (QuestionViewHolder) viewHolder;
        Log.d("RecycleViewAdapter", "Binding onBindViewHolder");
        holder.titleView.setText(titles.get(position));
        holder.questionView.setText(questions.get(position));
        holder.choice1View.setText(choice1Texts.get(position));
        holder.choice2View.setText(choice2Texts.get(position));
        holder.choice3View.setText(choice3Texts.get(position));
        holder.choice4View.setText(choice4Texts.get(position));
        AssmntActivity activity = (AssmntActivity) listener;
        // Checking answeredPositions first leaves every choice unchecked for a question with no
        // recorded answer, whatever selectedAnswers holds at that index.
        boolean answered = activity.answeredPositions.contains(position);
        for (RadioButton choice : new RadioButton[]{holder.choice1View, holder.choice2View, holder.choice3View, holder.choice4View}) {
            // Matching is by label text, so if two choices of one question share the same text,
            // both show as checked.
            choice.setChecked(answered && choice.getText().toString().equals(activity.selectedAnswers.get(position)));
        }

    }

}
