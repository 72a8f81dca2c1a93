/*
 * Displays per-question results passed in the launching intent. onCreate reads two serializable
 * string lists, statuses under "mylist" and scores under "scoreList". It logs them, binds them to
 * a ResultAdapter and sets a FinalResultBackListener on the continue button. Unlike the other
 * screens it extends AppCompatActivity directly, so it has no session, error dialog or drawer
 * handling.
 */
package lms.ptcll.ptcllmsapp.activities;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ResultAdapter;
import app.listeners.FinalResultBackListener;

import java.util.ArrayList;

import lms.ptcll.ptcllmsapp.R;

public class FinalResultActivity extends AppCompatActivity{

    public RecyclerView resultList;
    public Button continueButton;
    /**
     * These initial empty lists are replaced in onCreate by the intent's values.
     */
    public ArrayList<String> statuses = new ArrayList<>();
    public ArrayList<String> scores = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_result);

        resultList = findViewById(R.id.resultShow);

        continueButton = findViewById(R.id.resContButton);

        // The casts are unchecked; a missing extra yields null, which is passed on to the adapter,
        // and an extra of another class throws ClassCastException.
        statuses = (ArrayList<String>) getIntent().getSerializableExtra("mylist");
        scores = (ArrayList<String>) getIntent().getSerializableExtra("scoreList");

        Log.e("FinalResult", "REC DATA: " + statuses);
        Log.e("FinalResult", "REC DATA: " + scores);

        populateRecycler(statuses, scores);
        continueButton.setOnClickListener(new FinalResultBackListener(this));
    }

    /**
     * Builds a new layout manager and adapter on each call; the two lists are read by the adapter
     * as given, without any size check here.
     */
    protected void populateRecycler(ArrayList<String> statuses, ArrayList<String> scores) {

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        resultList.setLayoutManager(layoutManager);
        resultList.setItemAnimator(new DefaultItemAnimator());
        Log.d("FinalResult", "ENTERING RECYCLER VIEW MODE");
        ResultAdapter adapter = new ResultAdapter(statuses, scores);
        resultList.setAdapter(adapter);
    }
}
