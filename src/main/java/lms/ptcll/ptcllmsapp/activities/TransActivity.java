/*
 * Shows a list of transcript rows and returns to MainActivity when the user leaves. onCreate
 * inflates the layout, builds the RecyclerView and its TranscriptAdapter over four lists, starts a
 * TransLoadThread with this activity, and wires the continue button to a TransBackClickListener.
 * displayResponse is a static helper that parses a JSON response and shows its error text in the
 * activity's errorDialog.
 */
package lms.ptcll.ptcllmsapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.TransBackClickListener;
import app.listeners.TransLoadThread;
import app.adapters.TranscriptAdapter;

import java.util.ArrayList;
import java.util.List;

import lms.ptcll.ptcllmsapp.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransActivity extends BaseActivity {

    /**
     * These four lists are created in setUpRecyclerView and handed to the adapter there, so they
     * stay null until onCreate has run it.
     */
    public List<String> courseNames;
    public List<String> statuses;
    public List<String> scores;
    public List<String> dates;
    public RecyclerView recyclerView;
    public Button continueButton;

    @Override
    public void onBackPressed() {
        // After the default back handling, MainActivity is started explicitly and this activity is
        // finished.
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans);
        recyclerView = findViewById(R.id.transShow);
        continueButton = findViewById(R.id.transContButton);
        setUpRecyclerView();
        // The loader starts only after setUpRecyclerView, so the lists and adapter already exist
        // when it runs.
        new TransLoadThread(this).start();
        continueButton.setOnClickListener(new TransBackClickListener(this));
    }

    public void setUpRecyclerView(){
        courseNames = new ArrayList<>();
        statuses=  new ArrayList<>();
        scores = new ArrayList<>();
        dates = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        Log.d("TransActivity","Setting Adapter");
        recyclerView.setAdapter( new TranscriptAdapter(scores,statuses ,dates,courseNames));

    }

    /**
     * Needs a root object with a "data" object, or getJSONObject throws JSONException. When
     * "errors" is not an array, getString reads it as text and throws if it is missing. An array
     * joins its items with newlines, so ["a","b"] becomes "a\nb".
     */
    public static void displayResponse(TransActivity context, String response) throws JSONException {
        JSONObject rootObject = new JSONObject(response);
        JSONObject data = rootObject.getJSONObject("data");
        Log.i("TransActivity",  " here data : " + data.toString());

        JSONArray errors = data.optJSONArray("errors");
        if (errors == null){

            context.errorDialog.messageView.setText(data.getString("errors"));
        }
        else {
            String error = "";
            int len = errors.length();
            for (int i = 0; i < len; i++){
                // Avoid blank new line at the end
                if (i == len-1)
                    error = error + errors.get(i);
                else
                    error = error + (errors.get(i)) + "\n";
            }
            context.errorDialog.messageView.setText(error);
        }

        // Both branches end here, so the dialog opens whichever form "errors" took.
        context.errorDialog.dialog.show();

    }
}
