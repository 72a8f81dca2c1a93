package app.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lms.ptcll.ptcllmsapp.R;

/**
 * Lists one result per question, showing its status and score.
 */
public class ResultAdapter extends RecyclerView.d_2 {

    public List<String> statuses;
    public List<String> scores;

    /**
     * The counter that numbers the rows, starting at 1.
     */
    public int questionNum = 1;

    public ResultAdapter(List<String> statuses, List<String> scores) {
        this.statuses = statuses;
        this.scores = scores;
    }

    public class ResultViewHolder extends RecyclerView.y {

        public TextView questionView;
        public TextView scoreView;
        public TextView statusView;

        public ResultViewHolder(View itemView) {
            super(itemView);

            questionView = itemView.findViewById(R.id.resQues);
            scoreView = itemView.findViewById(R.id.resScore);
            statusView = itemView.findViewById(R.id.resStatus);
        }

    }

    @Override
    public int a() {

        // statuses and scores must have the same length, since rows read from both.
        return statuses.size();
    }

    @Override
    public RecyclerView.y d(ViewGroup parent, int viewType) {
        Log.d("FinalResultRecycler", "Inflating onCreateViewHolder");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.result_layout, parent, false);
        return new ResultViewHolder(view);
    }

    @Override
    public void c(RecyclerView.y viewHolder, int position) {
        ResultViewHolder holder = (ResultViewHolder) viewHolder;
        // The label comes from a counter that grows with every bind, not from the position. For
        // example, after rows 0, 1 and 2 are bound, scrolling back to row 0 shows "Question 4".
        holder.questionView.setText("Question " + questionNum);
        holder.statusView.setText("Status:" + statuses.get(position));
        holder.scoreView.setText("Score:" + scores.get(position));
        questionNum++;
    }
}
