package app.adapters;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.session.SessionPrefs;
import lms.ptcll.ptcllmsapp.R;
import lms.ptcll.ptcllmsapp.activities.CourseActivity;
import lms.ptcll.ptcllmsapp.activities.MainActivity;

/**
 * One course card that saves the clicked course in the session and opens it.
 */
public class CourseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    // Class variables for the Text and Image that will be displayed in a card (Course name, Image and tag)
    public TextView titleView = null;
    public ImageView imageView = null;
    public TextView tagView = null;
    public CourseListAdapter.CourseClickListener listener;
    /**
     * Creates the Course View Holder Object, which represents an individual Course card in the Recycler Adapter
     *
     * @param itemView The View object associated with the course
     * @param listener The CourseClickListener Object which will be loaded by the parent Activity and handles
     *                 the click events that are "heard" by this View Holder
     */
    public CourseViewHolder(View itemView, CourseListAdapter.CourseClickListener listener) {

        super(itemView);

        // Gets a reference from the Course Layout file for the card text view
        titleView = itemView.findViewById(R.id.card_view_image_title);

        // Gets a reference from the Course Layout file for the card image view

        imageView = itemView.findViewById(R.id.card_view_image);
        tagView=itemView.findViewById(R.id.Tagg);
        // Keeps the click listener for this card
        this.listener = listener;

        // Listens for a click on the whole card
        itemView.setOnClickListener(this);
    }

    /**
     * Saves the clicked course in the session and opens it in CourseActivity
     *
     * @param v The View that the event occurred upon
     */
    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        // The listener must be the MainActivity itself, or this cast throws ClassCastException.
        MainActivity activity = (MainActivity) listener;
        Log.e("MainActivity", "" + activity.courseIds.get(position));
        // courseIds, photoUrls, courseNames, courseDescriptions and courseTags must all line up,
        // index for index, with the card positions.
        String courseId = activity.courseIds.get(position);
        SessionPrefs session = activity.session;
        // A new editor is taken for each write; apply() saves in the background without blocking
        // the click.
        session.editor = session.prefs.edit();
        session.editor.putString("COURSEID", courseId);
        session.editor.apply();
        String photoUrl = activity.photoUrls.get(position);
        session.editor = session.prefs.edit();
        session.editor.putString("PHOTOURL", photoUrl);
        session.editor.apply();
        activity.vibrator.vibrate(50L);
        // The course id travels both in the session and as an extra, so the next screen can read
        // it either way.
        Intent intent = new Intent(activity.getApplicationContext(), CourseActivity.class);
        intent.putExtra("COURSEID", courseId);
        intent.putExtra("COURSE_NAME", activity.courseNames.get(position));
        intent.putExtra("COURSE_DESP", activity.courseDescriptions.get(position));
        intent.putExtra("COURSE_TAGS", activity.courseTags.get(position));
        activity.startActivity(intent);
    }
}
