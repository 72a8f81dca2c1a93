/*
 * Lists per-question assessment results, one row per entry in statuses, each showing a question
 * number made from its position, a status and a score. The two lists are parallel: row i shows
 * statuses.get(i) and scores.get(i).
 */
package app.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lms.ptcll.ptcllmsapp.R;

public class ResultAdapter extends RecyclerView.Adapter {

    public List<String> statuses;
    public List<String> scores;

    public ResultAdapter(List<String> statuses, List<String> scores) {
        this.statuses = statuses;
        this.scores = scores;
    }

    /**
     * Holds the three text views of one result row and no data, so binding rewrites all three each
     * time a row is reused.
     */
    public class ResultViewHolder extends RecyclerView.ViewHolder {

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
    public int getItemCount() {

        // statuses alone sets the row count, so scores must have at least as many entries.
        return statuses.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("FinalResultRecycler", "Inflating onCreateViewHolder");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.result_layout, parent, false);
        return new ResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ResultViewHolder holder = (ResultViewHolder) viewHolder;
        // Rows are numbered from their position, starting at 1
        holder.questionView.setText("Question " + (position + 1));
        // There is no space after the colon: a status value of 1 shows as Status:1.
        holder.statusView.setText("Status:" + statuses.get(position));
        holder.scoreView.setText("Score:" + scores.get(position));
    }
}
