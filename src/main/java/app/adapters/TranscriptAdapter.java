/*
 * Lists a transcript, one row per course name, with the score and status taken at the same index
 * from the parallel lists passed in. Binding copies the raw strings into the three text views with
 * no labels or formatting.
 */
package app.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import lms.ptcll.ptcllmsapp.R;

public class TranscriptAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces these empty lists with its arguments, so a null argument leaves the
     * field null rather than empty.
     */
    public List<String> scores = new ArrayList<>();
    public List<String> statuses = new ArrayList<>();
    public List<String> courseNames;

    public TranscriptAdapter(List<String> scores, List<String> statuses, List<String> dates, List<String> courseNames) {

        // The passed dates list is never stored.
        this.scores = scores;
        this.statuses = statuses;
        this.courseNames = courseNames;

    }

    /**
     * Holds the score, status and name text views of one transcript row.
     */
    public class TranscriptViewHolder extends RecyclerView.ViewHolder {

        public TextView scoreView;
        public TextView statusView;
        public TextView nameView;

        public TranscriptViewHolder(View view) {

            super(view);

            scoreView = view.findViewById(R.id.transScore);
            statusView = view.findViewById(R.id.transStatus);
            nameView = view.findViewById(R.id.TransName);
        }

    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Log.d("TransRecycler", "Inflating onCreateViewHolder");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transcript_list, parent, false);
        return new TranscriptViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TranscriptViewHolder holder = (TranscriptViewHolder) viewHolder;
        // Values are shown as given, without the Status: and Score: prefixes that ResultAdapter
        // adds.
        holder.scoreView.setText(scores.get(position));
        holder.statusView.setText(statuses.get(position));
        holder.nameView.setText(courseNames.get(position));
    }


    @Override
    public int getItemCount() {

        // The row count comes from courseNames, so scores and statuses must have at least as many
        // entries.
        return courseNames.size();
    }

}
