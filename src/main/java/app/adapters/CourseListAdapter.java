package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.squareup.picasso.Picasso;

import lms.ptcll.ptcllmsapp.R;

/**
 * Shows the user's courses as cards and filters them by tag from a search query.
 */
public class CourseListAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Tags are only logged while binding; they do not affect filtering or display.
     */
    public List<String> tags;
    public List<Course> courses;
    /**
     * Holds the result of the last search; it starts as the same list object as courses, not a
     * copy.
     */
    public List<Course> filteredCourses;
    public CourseClickListener listener;

    /**
     * The filter object that will be used to filter courses based on the search query. This essentially
     * defines the "rules" for how the Adapter will perform the search
     * @return A Filter containing the rules for how the search will be performed by the CourseListAdapter object
     */
    @Override
    public Filter getFilter() {

        // Returns an anonymous object that defines the rules for how the Adapter should filter the data
        // based on the entered search query
        return new Filter() {

            /**
             * The method that will be called when the user makes a search
             * @param query The character sequence representing the search query used to filter
             * @return A FilterResults object the contains the results of the search
             */
            @Override
            public FilterResults performFiltering(CharSequence query)
            {
                // Converts the query into a string
                String charString = query.toString();
                // If the query is empty then the adapter searches for the original set of data (all courses)
                if (charString.isEmpty())
                {
                    // Sets the filtered courses to the original list of courses that was passed to the Adapter
                    filteredCourses = courses;
                }

                // Iterates over every Course in the list of known courses
                else
                {
                    // Creates a new list to hold the matching courses
                    List<Course> filteredList = new ArrayList<>();
                    // For every course in the list of courses...
                    for (Course row : courses)
                    {
                        // ...if the char sequence appears in the course tag...
                        if (row.tag.toLowerCase().contains(charString.toLowerCase()))
                        {
                            // Add this course to the filtered list
                            filteredList.add(row);
                        }
                    }

                    // Sets the filtered course list to the matching courses
                    filteredCourses = filteredList;
                }

                // Returns a FilterResults object holding the filtered courses
                FilterResults filterResults = new FilterResults();
                // When the query is empty this hands back the courses list itself, so a later
                // change to either list shows in both.
                filterResults.values = filteredCourses;
                return filterResults;
            }

            /**
             * This method takes the results of the search and sends them back to the Adapter
             * @param constraint The search query
             * @param results The list of course objects based on the search
             */
            @Override
            public void publishResults(CharSequence constraint, FilterResults results)
            {
                // Sets the filtered courses to the results of the search
                filteredCourses = (ArrayList<Course>) results.values;

                // Notifies the Adapter that the data has been changed
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Creates the course list adapter object, which manages all the course cardViews
     *
     * @param courses The courses that have been assigned to the current user
     */
    public CourseListAdapter(List<Course> courses, Context context, List<String> extraData, CourseClickListener listener, List<String> tags) {


        this.courses = courses;
        // Before any search runs, the filtered list and the full list are the same object.
        filteredCourses = courses;

        this.listener = listener;
        this.tags=tags;

    }

    /**
     * Called by the RecyclerView to count the number of CardViews to create
     *
     * @return The number of courses, or 0 if there are none
     */
    @Override
    public int getItemCount() {
        // A null course list is counted as empty so the list shows no cards instead of failing.
        if(courses != null){
            return filteredCourses.size();
        } else {
            return 0;
        }
    }

    /**
     * Called by the RecyclerView when it needs to create a new card
     * <p>
     * This method will be called several times as the screen is filled with new CardViews
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return Returns a new instance of "CourseViewHolder"
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Takes an XML Layout file for a course card and converts it into an
        // object (called a "View") that the Adapter can use
        Context context = parent.getContext();
        // Passing false lets the RecyclerView attach the card itself; attaching it here would add
        // the view twice.
        View item_view = LayoutInflater.from(context).inflate(R.layout.activity_card_view_item, parent, false);

        return new CourseViewHolder(item_view,listener);
    }

    /**
     * Called by the RecyclerView to fill a CardView
     *
     * @param viewHolder The CourseViewHolder object that represents an individual card
     * @param position   The number of card to be filled. This refers to the card number, starting at 0
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds only because this adapter's view holders are always created as
        // CourseViewHolder.
        CourseViewHolder holder = (CourseViewHolder) viewHolder;
        if(courses != null) {
            Course current_course = filteredCourses.get(position);
            // Null entries in the list leave the recycled card with whatever it showed before.
            if(current_course != null) {
                // Sets the card's title to the course name and the tag view to the course tag
                holder.titleView.setText(current_course.name);
                holder.tagView.setText(current_course.tag);
                // Loads an image from the Web for the cards image into an ImageView
                Picasso.get().load(current_course.imageUrl).into(holder.imageView, null);
                Log.e("TAGS",":"+tags);
            }
        }
    }

    /**
     * Marker interface for the activity that handles course clicks; the view holder casts it
     * to MainActivity.
     */
    public interface CourseClickListener {
    }
}
