/*
 * Shows one course. onCreate wires the navigation drawer and shared header views, loads the saved
 * cover photo URL with Picasso, starts a CourseLoaderThread and binds the module list right away.
 * It then fills the course name and description from the launching intent. The titles,
 * descriptions and viewed flags are index-aligned lists passed to a ModuleListAdapter, with this
 * activity as its module listener. showErrors shows a server error body in the inherited error
 * dialog.
 */
package lms.ptcll.ptcllmsapp.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.session.SessionPrefs;
import app.adapters.ModuleListAdapter;
import app.listeners.CourseLoaderThread;
import app.listeners.CourseVibrateListener;

import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import lms.ptcll.ptcllmsapp.AppController;
import lms.ptcll.ptcllmsapp.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseActivity extends BaseActivity implements ModuleListAdapter.ModuleClickListener {


    public RecyclerView moduleRecycler;
    /**
     * Hides BaseActivity's session field; onCreate ends up pointing both at the same shared
     * session object.
     */
    public SessionPrefs session;
    /**
     * Parallel per-module lists; only descriptions, titles and viewedFlags reach the adapter, the
     * rest are just created alongside them.
     */
    public List<String> titles, descriptions, courseFiles, ids, files, viewedFlags;

    public Vibrator vibrator;

    public static final int DEFAULT_CODE = 0;

    public TextView courseNameView, descriptionView, scoreText, progressText;
    public ImageView coverPhoto;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);

        vibrator = (Vibrator) getSystemService(Activity.VIBRATOR_SERVICE);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        session = AppController.getInstance().getSession();
        // Must come after setContentView, because setupViews looks up views in the inflated
        // layout.
        setupViews(this);

        moduleRecycler = findViewById(R.id.moduleRecycler);
        coverPhoto = findViewById(R.id.cover_photo);
        courseNameView = findViewById(R.id.course_name);
        descriptionView = findViewById(R.id.desp_text);
        scoreText = findViewById(R.id.textScore);
        progressText = findViewById(R.id.progressText);
        progressBar = findViewById(R.id.progressBar);

        // Reads the cover URL saved under PHOTOURL, falling back to an empty string; the null
        // callback means no success or error notification.
        Picasso.get().load(session.prefs.getString("PHOTOURL", "")).into(coverPhoto, null);

        // populateRecycler runs right after start without waiting for the thread, so the first
        // adapter binds whatever the lists hold at that moment, which is empty on first creation.
        new CourseLoaderThread(this).start();
        populateRecycler();


        // getStringExtra returns null for a missing extra, and setText(null) shows empty text.
        courseNameView.setText(getIntent().getStringExtra("COURSE_NAME"));
        descriptionView.setText(getIntent().getStringExtra("COURSE_DESP"));

        courseNameView.setOnClickListener(new CourseVibrateListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Creates empty lists only when titles and ids are both null, so lists filled earlier survive
     * a repeated call. It then builds a new layout manager and adapter over the current lists. It
     * touches the RecyclerView, so it must run on the main thread.
     */
    public final void populateRecycler() {
        if ((titles == null) && (ids == null)) {
            titles = new ArrayList<>();
            ids = new ArrayList<>();
            descriptions = new ArrayList<>();
            files = new ArrayList<>();
            viewedFlags = new ArrayList<>();
            courseFiles = new ArrayList<>();
        }
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        moduleRecycler.setLayoutManager(layoutManager);
        moduleRecycler.setItemAnimator(new DefaultItemAnimator());
        Log.d("CourseActivity", "ENTERING RECYCLER VIEW MODE");
        // Gets the application context rather than the activity, with this activity passed
        // separately as the click listener.
        ModuleListAdapter adapter = new ModuleListAdapter(getApplicationContext(), this, descriptions, titles, viewedFlags);
        moduleRecycler.setAdapter(adapter);
    }

    /**
     * Needs a body like {"data": {"errors": ...}} and throws JSONException if data or errors is
     * missing. A plain string is shown as is; an array such as ["Expired", "Locked"] is shown as
     * "Expired\nLocked", with no trailing newline.
     */
    public static void showErrors(CourseActivity activity, String jsonBody) throws JSONException {
        JSONObject errorBody = new JSONObject(jsonBody);
        JSONObject data = errorBody.getJSONObject("data");
        Log.i("CourseActivity", " here data : " + data.toString());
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
