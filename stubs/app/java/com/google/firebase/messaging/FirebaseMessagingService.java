/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (Firebase is not served here).
 * onMessageReceived(message) receives a message, onNewToken(token) a new token. The host's
 * side starts the service with an intent: action NEW_TOKEN with extra "token" hands on a new token;
 * any other intent is a message, its "gcm.notification.title"/"gcm.notification.body" extras the
 * notification part and every other extra the data map. getDeviceToken hands out this installation's token.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseMessagingService extends Service {

    public static final String NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    public static final String TITLE = "gcm.notification.title";
    public static final String BODY = "gcm.notification.body";

    // One token per installation, made on first use
    public static synchronized String getDeviceToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            // This stub makes the token a random UUID kept in shared preferences; real FCM tokens
            // come from Firebase servers.
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        } else {
            Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
            Map<String, String> data = new HashMap<>();
            for (String key : extras.keySet()) {
                if (!key.equals(TITLE) && !key.equals(BODY)) {
                    data.put(key, String.valueOf(extras.get(key)));
                }
            }
            RemoteMessage.Notification notification = extras.containsKey(TITLE) || extras.containsKey(BODY)
                    ? new RemoteMessage.Notification(extras.getString(TITLE), extras.getString(BODY)) : null;
            onMessageReceived(new RemoteMessage(data, notification));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
