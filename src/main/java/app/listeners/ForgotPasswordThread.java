/*
 * Requests a password reset for the given email. On success it stores the returned password and
 * mobile number on the activity and sends them by SMS. The thread only enqueues the call, and the
 * anonymous callback handles the reply. Network failures, error statuses and malformed bodies each
 * show the same retry toast.
 */
package app.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.api.ApiClient;
import app.network.api.ApiService;
import lms.ptcll.ptcllmsapp.activities.Forgotpassword;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordThread extends Thread {

    public final Forgotpassword activity;
    public final String email;
    public ForgotPasswordThread (final Forgotpassword activity, String email) {

        super();
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void run() {

        ApiClient.createRetrofit()
                .create(ApiService.class)
                .forgotPassword(email)
                .enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        Toast.makeText(activity, "Not Successful Please Try Again", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        if(response.isSuccessful()){

                            try {
                                // The body is re-serialized to JSON with nulls kept so that
                                // data.password and data.mobile_no can be read; a missing field
                                // throws JSONException.
                                Gson gson = new GsonBuilder().serializeNulls().create();
                                String jsonString = gson.toJson(response.body());
                                JSONObject jsonObject = new JSONObject(jsonString);
                                JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                                activity.password = dataJsonObject.getString("password");
                                activity.phoneNumber=dataJsonObject.getString("mobile_no");
                                Log.i("Fogotpassactivity","nnnn: password and mobile number received");

                                // Without the SEND_SMS permission, only the permission request
                                // with code 123 is made and no SMS is sent here; with the
                                // permission, the SMS goes out at once.
                                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.SEND_SMS)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.SEND_SMS}, 123);
                                }else {

                                    activity.sendPasswordSms(activity.phoneNumber, activity.password);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(activity, "Not Successful Please Try Again", Toast.LENGTH_SHORT).show();
                                // Returning skips the success toast and leaves the email field
                                // filled.
                                return;
                            }

                            // This toast and the clearing of the field also run when only the
                            // permission request was made.
                            Toast.makeText(activity, "Password Sucessfuly send to your email", Toast.LENGTH_SHORT).show();
                            activity.resetEmailField.setText("");

                        }else {
                            // An error status gets the same message as a network failure, and its
                            // body is not read.
                            Toast.makeText(activity, "Not Successful Please Try Again", Toast.LENGTH_SHORT).show();
                        }
                    }
                });


    }
}
