/*
 * On its own thread, builds an API client and queues a form POST of the session token, the
 * employee id and this device's messaging token. The answer is only logged, with the HTTP code on
 * success and the throwable on failure, so nothing on screen waits for it.
 */
package app.listeners;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.network.api.SplitCallback;
import lms.ptcll.ptcllmsapp.activities.MainActivity;

/**
 * Sends this device's Firebase token to the server, so that it can push notifications here.
 */
public class FcmTokenThread extends Thread {

    public final MainActivity activity;

    public FcmTokenThread(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // enqueue returns at once, so the thread ends right after queuing; the two lambdas run
        // later on the main looper through ApiClient's callback executor.
        ApiClient.createRetrofit()
                .create(ApiService.class)
                .updateFcmToken(
                        activity.session.getToken(),
                        String.valueOf(activity.session.getEmployeeId()),
                        FirebaseMessagingService.getDeviceToken(activity))
                .enqueue(new SplitCallback<>(
                        (call, resp) -> Log.i("MainActivity", "FCM token sent: " + resp.code()),
                        (call, t) -> Log.i("MainActivity", "FCM token not sent " + t)));
    }
}
