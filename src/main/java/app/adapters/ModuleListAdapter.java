package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lms.ptcll.ptcllmsapp.R;

/**
 * Lists a course's modules with a button that opens each module's video.
 */
public class ModuleListAdapter extends RecyclerView.Adapter {

    public List<String> descriptions;
    public List<String> titles;
    public Context context;
    public Vibrator vibrator;
    public ModuleClickListener listener;
    /**
     * Holds one flag per module; the value "1" marks a video as watched.
     */
    public List<String> viewedFlags;



    public ModuleListAdapter(Context context,

                             ModuleClickListener listener, List<String> descriptions, List<String> titles,
                            List<String> viewed) {

        this.descriptions=descriptions;
        this.titles=titles;
        this.context = context;
        this.listener=listener;
        this.viewedFlags = viewed;
        Log.i("ModRecycleViewAdapter", "ModuleRecycleViewAdapter: "+viewed);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_list,parent, false);

        Button button = view.findViewById(R.id.moduleAssmBtn);

         // The vibrator is fetched when a row is created so the button listener can use it on
         // click.
         vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // The listener set here is replaced when the view holder sets its own listener on the same
        // button, so only the holder's click runs.
        button.setOnClickListener(new VideoLaunchClickListener(this));

        return new ModuleViewHolder(view,listener);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        ModuleViewHolder holder = (ModuleViewHolder) viewHolder;
        // titles, descriptions and viewedFlags must all have at least as many entries as the row
        // count, which comes from titles.
        holder.titleView.setText(titles.get(position));
        holder.descriptionView.setText(descriptions.get(position));


        Log.e("viewed_videos", "COLOR" + viewedFlags.get(position));
        // The watched and the unwatched style are both set here, so a recycled row that was marked watched drops that
        // look when bound to an unwatched module.
        if(viewedFlags.get(position).equals("1")){
            holder.assessmentButton.setBackgroundColor(R.color.red);
            holder.assessmentButton.setText("WATCHED");
            holder.assessmentButton.setBackgroundResource(R.drawable.button_border_red);
        } else {
            holder.assessmentButton.setText("Watch");
            holder.assessmentButton.setBackgroundResource(R.color.blue);
        }

    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    /**
     * Marker interface for the activity that handles module clicks; the view holder casts it
     * to CourseActivity.
     */
    public interface ModuleClickListener {

    }

}
