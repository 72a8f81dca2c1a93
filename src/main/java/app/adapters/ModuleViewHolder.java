/*
 * Binds a module row's title, description and button views, and turns a tap on that button into a
 * session update followed by a launch of the video screen. The listener handed in is the hosting
 * activity: onClick casts it to CourseActivity and reads that activity's id list, file list,
 * session and vibrator at the row's adapter position, so those must be filled before any tap.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.session.SessionPrefs;
import lms.ptcll.ptcllmsapp.R;
import lms.ptcll.ptcllmsapp.activities.CourseActivity;
import lms.ptcll.ptcllmsapp.activities.ShowVideoActivity;

public class ModuleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView titleView, descriptionView;
    public Button assessmentButton;
    public ModuleListAdapter.ModuleClickListener listener;



    public ModuleViewHolder(View itemView, ModuleListAdapter.ModuleClickListener listener) {

        super(itemView);

        titleView = itemView.findViewById(R.id.moduleTitle);
        descriptionView = itemView.findViewById(R.id.moduleDesp);
        assessmentButton = itemView.findViewById(R.id.moduleAssmBtn);

        this.listener = listener;


        // Only the button gets this holder as its listener; a tap elsewhere on the row does not
        // reach onClick.
        assessmentButton.setOnClickListener(this);

    }

    // Saves the clicked module in the session and opens its video
    @Override
    public void onClick(View v) {

        // The position indexes the activity's lists; it is -1 (NO_POSITION) while the row awaits a
        // layout update, and the get calls below do not accept -1.
        int position = getAdapterPosition();
        CourseActivity activity = (CourseActivity) listener;
        // ids and courseFiles must line up, index for index, with the row positions.
        String moduleId = activity.ids.get(position);
        SessionPrefs session = activity.session;
        // Each key is written through a fresh editor and apply(), which updates the in-memory
        // preferences at once, so the next screen can read both keys.
        session.editor = session.prefs.edit();
        session.editor.putString("MODULEID", moduleId);
        session.editor.apply();
        String videoUrl = activity.courseFiles.get(position);
        session.editor = session.prefs.edit();
        session.editor.putString("VIDEOURL", videoUrl);
        session.editor.apply();
        activity.vibrator.vibrate(50L);
        Intent intent = new Intent(activity.getApplicationContext(), ShowVideoActivity.class);
        // Only the module id travels in the intent; the video URL reaches the next screen through
        // the session under VIDEOURL.
        intent.putExtra("MODULEID", moduleId);
        activity.startActivity(intent);
    }

}
