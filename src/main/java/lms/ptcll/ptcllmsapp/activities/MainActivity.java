/*
 * Home screen that lists the user's courses in a three-column grid. onCreate fills the profile
 * header from the session preferences and a saved image URI, wires up search, swipe-to-refresh,
 * the picture buttons and the navigation drawer, and calls fetchData. fetchData enqueues a
 * getCourses request: success goes to CourseListCallback and failure to MainErrorHandler, and both
 * are given this activity. setupRecyclerView builds the adapter over cardItems, titles and ids,
 * and showServerErrors turns an error body into dialog text. Every onResume empties the labels,
 * answerMap and details collections held by AppController.
 */
package lms.ptcll.ptcllmsapp.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.session.SessionPrefs;
import app.adapters.Course;
import app.adapters.CourseListAdapter;
import app.dialog.MessageDialog;
import app.listeners.CourseListCallback;
import app.listeners.DrawerToggleListener;
import app.listeners.FcmTokenThread;
import app.listeners.MainErrorHandler;
import app.listeners.PickImageListener;
import app.listeners.ResetAppListener;
import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.network.api.SplitCallback;

import java.util.ArrayList;
import java.util.List;

import lms.ptcll.ptcllmsapp.AppController;
import lms.ptcll.ptcllmsapp.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener, CourseListAdapter.CourseClickListener {

    public static final int DEFAULT_INT = 0;

    public RecyclerView recyclerView;
    public ArrayList<Course> items;
    /**
     * titles and ids are handed to the adapter in setupRecyclerView, so whatever fills them
     * decides what the adapter receives.
     */
    public List<String> titles;
    public List<String> subtitles;
    public List<String> ids;
    public List<String> departments;
    public List<String> zones;
    /**
     * None of these lists is created in onCreate, so each stays null unless assigned somewhere
     * else.
     */
    public List<String> courseIds, photoUrls, courseNames, courseDescriptions, courseTags;
    /**
     * Null until setupRecyclerView runs; onSearchViewClosed checks for this.
     */
    public CourseListAdapter adapter;
    public MaterialSearchView searchView;
    public ImageView searchIcon;
    public SessionPrefs session;
    public Uri imageUri;
    public SharedPreferences preferences;
    public CircleImageView profileImage;
    public Vibrator vibrator;
    public TextView resetPictureButton, uploadPictureButton, drawerOpenButton, nameText, empIdText, departmentText, zoneText;
    public SwipeRefreshLayout swipeRefresh;

    public Dialog dialog;
    public TextView headerText;
    public View headerView;
    public TextView successText, errorText;
    public Toast successToast, errorToast;
    public MessageDialog messageDialog;

    /**
     * setupRecyclerView replaces null with an empty list but keeps a list that is already set, and
     * the adapter is built over that same list object.
     */
    public List<Course> cardItems = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        searchIcon = findViewById(R.id.search_icon);
        searchView = findViewById(R.id.search_view);
        uploadPictureButton = findViewById(R.id.Upload_picture);
        resetPictureButton = findViewById(R.id.Reset_picture);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        profileImage = findViewById(R.id.profileImage);
        drawerOpenButton = findViewById(R.id.draweeropen);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Holds the URI string that onActivityResult writes under "image". When the key is absent,
        // the default student drawable is shown instead.
        String savedImage = preferences.getString("image", null);
        if (savedImage != null) {
            profileImage.setImageURI(Uri.parse(savedImage));
        } else {
            profileImage.setImageResource(R.drawable.student);
        }
        session = AppController.getInstance().getSession();

        messageDialog = new MessageDialog(this);

        titles = new ArrayList<>();
        subtitles = new ArrayList<>();
        zones = new ArrayList<>();
        departments = new ArrayList<>();
        ids = new ArrayList<>();
        items = new ArrayList<>();

        nameText = findViewById(R.id.nameTextShow);
        empIdText = findViewById(R.id.empIdTextShow);
        departmentText = findViewById(R.id.departmentTextShow);
        zoneText = findViewById(R.id.zoneTextShow);
        swipeRefresh = findViewById(R.id.swiperefresh);

        // Missing preference keys show the label with an empty value after it.
        nameText.setText("Name : " + session.prefs.getString("NAME", ""));
        empIdText.setText("Emp ID : " + session.getEmployeeId());
        departmentText.setText("Department : " + session.prefs.getString("DEPARTMENT", ""));
        zoneText.setText("Zone : " + session.prefs.getString("ZONE", ""));

        setupViews(this);

        setTitle(R.string.app_name);

        // The request is enqueued, so onCreate carries on without waiting for the course list.
        fetchData();



        // Started and not kept in a field, so nothing in this class waits for it or stops it.
        new FcmTokenThread(this).start();

        // Same custom-toast setup as the login screen. Text set on errorText or successText
        // appears in the matching toast.
        View errorLayout = getLayoutInflater().inflate(R.layout.toast_error,
                (ViewGroup) findViewById(R.id.toast_layout_root));
        errorText = errorLayout.findViewById(R.id.text);

        errorToast = new Toast(this);
        errorToast.setDuration(Toast.LENGTH_SHORT);
        errorToast.setView(errorLayout);

        View successLayout = getLayoutInflater().inflate(R.layout.toast_success,
                (ViewGroup) findViewById(R.id.toast_layout_root));
        successText = successLayout.findViewById(R.id.text);

        successToast = new Toast(this);
        successToast.setDuration(Toast.LENGTH_SHORT);
        successToast.setView(successLayout);

        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.showSearch(true);
            }
        });


        // Both callbacks return false, so submit and text changes are left to the search view's
        // own handling and no filtering happens here.
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }


            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {

            }

            @Override
            public void onSearchViewClosed() {
                // The list is not there until the courses arrive
                if (adapter == null) {
                    return;
                }
                // Redraws every row once the search overlay closes.
                adapter.notifyDataSetChanged();
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh sends the same course request that onCreate sent.
                fetchData();
            }
        });



        // onActivityResult below handles the picture result for request code 0.
        uploadPictureButton.setOnClickListener(new PickImageListener(this));
        resetPictureButton.setOnClickListener(new ResetAppListener(this));

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // syncState after adding the listener keeps the toolbar's drawer icon matching the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();


        // The separate header button opens the drawer through DrawerToggleListener, which gets
        // only the drawer.
        drawerOpenButton.setOnClickListener(new DrawerToggleListener(drawer));

    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            return;
        }
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with RESULT_OK and non-null data is handled; cancelled picks and
        // other codes are ignored. The URI string is stored under "image" so the next onCreate
        // shows it, and the upload button is swapped for the reset button.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (data != null) {
                imageUri = data.getData();
                profileImage.setImageURI(imageUri);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("image", imageUri.toString());
                editor.apply();
                profileImage.invalidate();
                uploadPictureButton.setVisibility(View.GONE);
                resetPictureButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the first one right after onCreate, so these shared
        // collections are empty whenever this screen comes to the front.
        AppController.getInstance().labels.clear();
        AppController.getInstance().answerMap.clear();
        AppController.getInstance().details.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Builds a new Retrofit client each call and sends the token and the employee id as a string.
     * SplitCallback sends the asynchronous result to the success or error handler.
     */
    public final void fetchData() {

        ApiService service = ApiClient.createRetrofit()
                .create(ApiService.class);

        service.getCourses(session.getToken(), String.valueOf(session.getEmployeeId()))
                .enqueue(new SplitCallback<>(new CourseListCallback(this), new MainErrorHandler(this)));
    }

    /**
     * Each call creates a new adapter, with this activity as the course click listener, and swaps
     * it into the grid. cardItems is reused if it is already set.
     */
    public final void setupRecyclerView() {

        if (cardItems == null) {
            cardItems = new ArrayList<>();
        }

        recyclerView = findViewById(R.id.card_view_recycler_list);

        int gridSpanCount = 3;
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, gridSpanCount);
        recyclerView.setLayoutManager(layoutManager);
        // Create the CardView adapter for the card data list.
        adapter = new CourseListAdapter(cardItems, getApplicationContext(), titles, this, ids);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Expects JSON with an object "data". If data.errors is an array, its items are joined with
     * newlines and no trailing newline, so ["A","B"] becomes "A\nB" and an empty array gives empty
     * text. Otherwise errors is read as a string. Invalid JSON, or a missing data or errors key,
     * throws JSONException before the dialog shows.
     */
    public final void showServerErrors(String errors) throws JSONException {

        JSONObject data = new JSONObject(errors).getJSONObject("data");
        Log.i("MainActivity", " here data : " + data.toString());
        JSONArray array = data.optJSONArray("errors");
        if (array == null)
            messageDialog.messageText.setText(data.getString("errors"));
        else {

            String errMsg = "";
            int len = array.length();
            for (int i = 0; i < len; i++) {
                // The last element is added without "\n", so the text never ends in a blank line.
                if (i == len - 1) {
                    errMsg = errMsg + array.get(i);
                } else {
                    errMsg = errMsg + array.get(i) + "\n";
                }
            }

            messageDialog.messageText.setText(errMsg);
        }
        // Shown in both branches once the message text has been set.
        messageDialog.dialog.show();
    }
}
