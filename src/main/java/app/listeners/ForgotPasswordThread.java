package app.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.internal.Excluder;

import i.n;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.network.api.ApiClient;
import app.network.api.ApiService;
import lms.ptcll.ptcllmsapp.activities.Forgotpassword;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordThread extends Thread {

    public final Forgotpassword activity;
    public final String email;
    public ForgotPasswordThread (final Forgotpassword a, String email) {

        super();
        this.activity = a;
        this.email = email;
    }

    @Override
    public void run() {

        ApiClient.createRetrofit()
                .b(ApiService.class)
                .forgotPassword(email)
                .y(new i.d_2() {

                    @Override
                    public void a(i.b_2 call, Throwable t) {


                    }

                    @Override
                    public void b(i.b_2 call, n response) {
                        if(response.a()){

                            try {
                                // Gson set up with explicit settings and no extra type adapter factories
                                Excluder excluder = Excluder.g;
                                LongSerializationPolicy longPolicy = LongSerializationPolicy.DEFAULT;
                                FieldNamingPolicy namingPolicy = FieldNamingPolicy.IDENTITY;
                                HashMap instanceCreators = new HashMap<>();
                                List factories = new ArrayList<>();
                                List hierarchyFactories = new ArrayList<>();
                                int capacity = hierarchyFactories.size() + factories.size() + 3;
                                ArrayList allFactories = new ArrayList<>(capacity);
                                allFactories.addAll(factories);
                                Collections.reverse(allFactories);
                                Collections.reverse(hierarchyFactories);
                                allFactories.addAll(hierarchyFactories);
                                Gson carrier = new Gson(excluder, namingPolicy, instanceCreators, true, false, false, true,
                                        false, false, false, longPolicy, allFactories);
                                String jsonString = carrier.toJson(response.b);
                                JSONObject jsonObject = new JSONObject(jsonString);
                                JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                                activity.password = dataJsonObject.getString("password");
                                activity.phoneNumber=dataJsonObject.getString("mobile_no");
                                Log.i("Fogotpassactivity","nnnn: "+dataJsonObject);

                                if (b.g.c.a_2.a(activity, Manifest.permission.SEND_SMS)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    b.g.b.a_2.e(activity, new String[]{Manifest.permission.SEND_SMS}, 123);
                                }else {

                                    activity.sendPasswordSms(activity.phoneNumber, activity.password);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            Toast.makeText(activity, "Password Sucessfuly send to your email", Toast.LENGTH_SHORT).show();
                            activity.resetEmailField.setText("");

                        }else {
                            Toast.makeText(activity, "Not Successful Please Try Again", Toast.LENGTH_SHORT).show();
                        }
                    }
                });


    }
}
