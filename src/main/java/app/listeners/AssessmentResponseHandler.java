package app.listeners;

import android.util.Log;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.internal.Excluder;

import i.n;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.network.api.SplitCallback;
import app.main.core.dialogs.ActivityErrorDialog;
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
    public final void onSuccess(i.b_2 call,
                                n resp) {


        AssmntActivity a = this.activity;

        JSONObject jsnobject ;
        String json;
        if (resp.a()) {

            try {

                // Gson set up with explicit settings and no extra type adapter factories
                Excluder excluder = Excluder.g;
                LongSerializationPolicy longPolicy = LongSerializationPolicy.DEFAULT;
                FieldNamingPolicy namingPolicy = FieldNamingPolicy.IDENTITY;
                HashMap instanceCreators = new HashMap<>();
                ArrayList factories = new ArrayList<>();
                ArrayList hierarchyFactories = new ArrayList<>();
                int capacity = hierarchyFactories.size() + factories.size() + 3;
                ArrayList allFactories = new ArrayList<>(capacity);
                allFactories.addAll(factories);
                Collections.reverse(allFactories);
                Collections.reverse(hierarchyFactories);
                allFactories.addAll(hierarchyFactories);
                Gson carrier = new Gson(excluder, namingPolicy, instanceCreators, true, false, false, true,
                        false, false, false, longPolicy, allFactories);
                json = carrier.toJson(resp.b);
                JSONObject jo = new JSONObject(json);

                Log.e("AssessmentActivity","DATA RECEIVED"+jo);
                a.errorDialog.messageText.setText("Assessment Submitted");
                a.errorDialog.messageDialog.show();
                a.finish();


            } catch (JSONException je) {
                Log.i("test",
                        "JSON error" + je);
            }

        } else {

            try {
                jsnobject = new JSONObject(resp.c.M());
                JSONObject data = jsnobject.getJSONObject("data");
                Log.i("test", " here data : " + data.toString());
                JSONArray jArray =  data.optJSONArray("errors");
                ActivityErrorDialog eError = a.errorDialog;
                if(jArray == null){
                    eError.errorText.setText( data.getString("errors"));
                }else {
                    String errorMessage = "";
                    for (int k = 0; k < jArray.length(); k++) {
                        if (k == jArray.length() - 1) {
                            errorMessage = errorMessage + jArray.get(k);

                        } else
                            errorMessage = errorMessage + jArray.get(k) + "\n";
                    }
                    eError.errorText.setText( errorMessage);
                }

                eError.errorMessageDialog.show();

            }catch(Exception e){
                Log.i("test", "exceptio : "+e.toString());


            }
        }
        a.errorDialog.hideProgress();
    }
}
