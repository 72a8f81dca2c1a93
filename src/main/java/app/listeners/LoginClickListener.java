/*
 * Posts the typed email and password to the login endpoint and shows a progress view while the
 * call runs. On a 2xx answer it reads the data object, stores the token, name, department, zone
 * and employee id in the session preferences, and moves on to MainActivity. On an error answer it
 * shows the server's messages and counts a failed attempt; at the third failure, lock disables the
 * form and starts the activity's timer. A network failure shows a connectivity message and counts
 * no attempt.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.network.api.SplitCallback;
import lms.ptcll.ptcllmsapp.activities.LoginActivity;
import lms.ptcll.ptcllmsapp.activities.MainActivity;

/**
 * A handler for tap on "Login" button: sends the credentials, saves the session on success and
 * locks the form for 15 minutes after the third failure.
 *
 * @see LoginActivity
 */
public final class LoginClickListener implements View.OnClickListener {

    /**
     * Failures are counted in activity.attempts, which this handler only increments; with 3, the
     * third error answer triggers the lock.
     */
    public static final int MAX_ATTEMPTS = 3;

    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.vibrator.vibrate(50L);
        activity.progressView.setVisibility(View.VISIBLE);
        ApiClient.createRetrofit()
                .create(ApiService.class)
                .login(activity.userText.getText().toString(), activity.passText.getText().toString())
                .enqueue(new SplitCallback<>((call, resp) -> {
                    activity.progressView.setVisibility(View.GONE);
                    try {
                        if (resp.isSuccessful()) {
                            // The body is typed as a plain Object, so it is serialised back to
                            // JSON with Gson and parsed again to reach the data fields.
                            JSONObject data = new JSONObject(new Gson().toJson(resp.body())).getJSONObject("data");
                            activity.session.editor = activity.session.prefs.edit();
                            activity.session.editor.putString("TOKEN", data.getString("token"));
                            activity.session.editor.putString("NAME", data.getString("name"));
                            activity.session.editor.putString("DEPARTMENT", data.getString("department"));
                            activity.session.editor.putString("ZONE", data.getString("zone"));
                            // The employee id goes under the key "0", the same key that
                            // AppTest.signIn writes.
                            activity.session.editor.putInt(String.valueOf(0), data.getInt("employee_id"));
                            // apply writes to disk asynchronously, but the in-memory preferences
                            // already hold the values when MainActivity starts.
                            activity.session.editor.apply();
                            activity.successText.setText("Login Successful");
                            activity.successToast.show();
                            activity.startActivity(new Intent(activity, MainActivity.class));
                            activity.finish();
                        } else {
                            JSONObject data = new JSONObject(resp.errorBody().string()).getJSONObject("data");
                            // "errors" is either a single message or an array of messages, one a line
                            JSONArray errors = data.optJSONArray("errors");
                            // Example: errors ["Bad email", "Bad password"] gives "Bad email\nBad
                            // password". For a plain string such as "Locked", optJSONArray returns
                            // null, the loop is skipped and optString's text is used.
                            String message = data.optString("errors");
                            for (int i = 0; errors != null && i < errors.length(); i++) {
                                message = i == 0 ? errors.getString(0) : message + "\n" + errors.getString(i);
                            }
                            showError(message);
                            // Only error answers from the server count; a 2xx answer or a network
                            // failure leaves attempts unchanged.
                            activity.attempts++;
                            if (activity.attempts >= MAX_ATTEMPTS) {
                                lock();
                            }
                        }
                    } catch (Exception e) {
                        // A malformed body or a missing field ends up here and is only logged.
                        // Depending on where parsing fails, no toast shows and no attempt is
                        // counted.
                        Log.e("LoginActivity", e.toString());
                    }
                }, (call, t) -> {
                    activity.progressView.setVisibility(View.GONE);
                    showError("Please Check Internet Connection");
                }));
    }

    public void showError(String message) {
        activity.errorText.setText(message);
        activity.errorToast.show();
    }

    // As LoginActivity's onCreate finds a lock that has not run out
    public void lock() {
        // The start time is stored in the session first, so the lock outlasts this screen; after
        // that the form is hidden and disabled and the activity's timer starts.
        activity.session.saveCurrentTime(System.currentTimeMillis());
        activity.loginButton.setVisibility(View.GONE);
        activity.forgotPasswordLink.setVisibility(View.GONE);
        activity.warningMessage.setVisibility(View.VISIBLE);
        activity.userText.setEnabled(false);
        activity.passText.setEnabled(false);
        activity.timer.start();
    }
}
