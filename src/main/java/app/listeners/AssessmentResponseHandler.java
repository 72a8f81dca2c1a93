/*
 * Handles the server's reply to an assessment submission. On success it logs the body, shows a
 * confirmation and finishes the activity. On an error status it builds a message from the
 * data.errors field of the error body and shows it. Replies that arrive after the activity began
 * finishing are ignored.
 */
package app.listeners;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Call;
import retrofit2.Response;

import app.network.api.SplitCallback;
import lms.ptcll.ptcllmsapp.activities.AssmntActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the response to the assessment submission.
 */

public final class AssessmentResponseHandler
        implements SplitCallback.SuccessHandler {


    public final AssmntActivity activity;

    public AssessmentResponseHandler(
            AssmntActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Call call,
                                Response resp) {


        // The screen finishes once the answers are sent, and its dialogs go with it
        if (activity.isFinishing()) {
            return;
        }

        if (resp.isSuccessful()) {

            try {

                // The body is re-serialized with nulls kept and parsed into a JSONObject only so
                // it can be logged; a JSONException here skips the confirmation and the finish.
                Gson gson = new GsonBuilder().serializeNulls().create();
                String json = gson.toJson(resp.body());
                JSONObject result = new JSONObject(json);

                Log.e("AssessmentActivity","DATA RECEIVED"+result);
                activity.errorDialog.messageText.setText("Assessment Submitted");
                activity.errorDialog.messageDialog.show();
                activity.finish();


            } catch (JSONException je) {
                Log.i("test",
                        "JSON error" + je);
            }

        } else {

            try {
                JSONObject errorBody = new JSONObject(resp.errorBody().string());
                JSONObject data = errorBody.getJSONObject("data");
                Log.i("test", " here data : " + data.toString());
                // optJSONArray returns null when errors is not an array, and in that case the
                // field is read as a single string.
                JSONArray errors =  data.optJSONArray("errors");
                if(errors == null){
                    activity.errorDialog.errorText.setText( data.getString("errors"));
                }else {
                    String errorMessage = "";
                    // Entries are joined by line breaks with none after the last, so the two
                    // entries "a" and "b" give "a", a break, then "b".
                    for (int k = 0; k < errors.length(); k++) {
                        if (k == errors.length() - 1) {
                            errorMessage = errorMessage + errors.get(k);

                        } else
                            errorMessage = errorMessage + errors.get(k) + "\n";
                    }
                    activity.errorDialog.errorText.setText( errorMessage);
                }

                activity.errorDialog.errorMessageDialog.show();

            }catch(Exception e){
                // A non-JSON body or a missing data field ends up here and is only logged, so no
                // error dialog is shown.
                Log.i("test", "exceptio : "+e.toString());


            }
        }
        activity.errorDialog.hideProgress();
    }
}
