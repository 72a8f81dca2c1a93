/*
 * Receives Firebase Cloud Messaging pushes and turns them into system notifications.
 * onMessageReceived first logs the data and notification parts. When data is present, it posts one
 * notification, taking title and body from the notification part when there is one and from the
 * "title" and "body" data keys otherwise. When data is empty, it posts two notifications built
 * from the notification part: one under the fixed id 999 and one on a second channel. onNewToken
 * only logs that a token arrived.
 */
package lms.ptcll.ptcllmsapp.services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

import lms.ptcll.ptcllmsapp.R;

import org.json.JSONObject;

/**
 * @Desc Entry point for FCM firebase payload:
 */

@SuppressLint("NewApi")
public class NotificationService extends FirebaseMessagingService {

    /**
     * Log tag for this service's debug output.
     */
    private static final String TAG = "FIREBASE FCM SERVICE";


    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Read once and used only to decide whether notification channels must be created;
        // channels exist only from Android O (API 26) on.
        int androidVersion = Build.VERSION.SDK_INT;

        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "======== Message data payload======: " + remoteMessage.getData());
        }
        // Check if message contains a notification payload
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "======= Message Notification Body======: " + remoteMessage.getNotification().getBody());
        }

        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "======= Message Notification Body======: " + remoteMessage.getNotification().getTitle());
        }


        // The data map is turned into JSON only so it can be logged; a failure is caught and
        // logged, and the message is still handled.
        try {
            Map<String, String> params = remoteMessage.getData();
            JSONObject json = new JSONObject(params);
            Log.e("JSON_OBJECT", json.toString());
        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }

        // A data message without a notification part takes its title and body from the data; an empty message without a
        // notification part throws here.
        if (!remoteMessage.getData().isEmpty()) {
            // When the notification part is present, its title and body win over the data keys.
            String title = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getTitle() : remoteMessage.getData().get("title");
            String body = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : remoteMessage.getData().get("body");


            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // The channel name users see in system settings comes from a string resource, while
            // the channel id is fixed.
            String channelName = getString(R.string.default_notification_channel_name);

            // Creating a channel whose id already exists keeps its user-visible settings, so doing
            // this on every message does not reset the user's choices.
            if (androidVersion >= android.os.Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("com.example.learningapp", channelName, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setDescription("SOS CHANNEL");
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.BLUE);
                // The vibration pattern means: wait 0 ms, vibrate 1000 ms, pause 500 ms, vibrate
                // 1000 ms.
                notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                notificationChannel.enableLights(true);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // This channel id must match the channel created above, or on Android O and later the
            // notification is posted to a channel that does not exist.
            @SuppressLint("WrongConstant") NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.example.learningapp");

            builder.setAutoCancel(true);
            //default settings for notification;
            // Every default (sound, vibration, lights); the lights default also sets flag 1
            // (show lights).
            builder.setDefaults(Notification.DEFAULT_ALL);


            builder.setWhen(System.currentTimeMillis());
            builder.setSmallIcon(R.drawable.logoptcl);


            builder.setContentTitle(title);
            builder.setContentText(body);

            builder.setContentInfo("Info");

            // A random id gives each message its own entry instead of replacing the previous one;
            // two messages can collide only if nextInt repeats.
            notificationManager.notify(
                    new Random().nextInt(),
                    builder.build());

        } else {
            // This branch runs only when the data map is empty, so title and body come from the
            // notification part alone.
            String title = remoteMessage.getNotification().getTitle();
            String body = remoteMessage.getNotification().getBody();

            // Post the notification on the SOS channel under the fixed id 999
            NotificationCompat.Builder sosBuilder = new NotificationCompat.Builder(this, "SOSPushNotification");
            sosBuilder.setContentTitle(title);
            sosBuilder.setSmallIcon(R.drawable.logoptcl);
            sosBuilder.setAutoCancel(true);
            sosBuilder.setContentText(body);
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
            Notification sosNotification = sosBuilder.build();
            // Because the id is fixed, each new message replaces the previous notification with id
            // 999 and does not stack.
            notificationManagerCompat.notify(999, sosNotification);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


            if (androidVersion >= android.os.Build.VERSION_CODES.O) {
                // This is a separate channel id from the data-message branch, so notifications
                // from the two branches appear under different channels.
                NotificationChannel notificationChannel = new NotificationChannel("com.example.securityapp.test", "Notification", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setDescription("SOS CHANNEL");
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                notificationChannel.enableLights(true);

                notificationManager.createNotificationChannel(notificationChannel);
            }
            // The builder uses the channel id created just above, so on Android O and later this
            // notification lands on that channel.
            @SuppressLint("WrongConstant") NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.example.securityapp.test");

            builder.setAutoCancel(true);
            //default settings for notification;
            builder.setDefaults(Notification.DEFAULT_ALL);


            builder.setWhen(System.currentTimeMillis());
            builder.setSmallIcon(R.drawable.logoptcl);


            builder.setContentTitle(title);
            builder.setContentText(body);

            builder.setContentInfo("Info");

            // This random-id notification is posted in addition to the id-999 one, so a single
            // message without data shows two notifications.
            notificationManager.notify(new Random().nextInt(), builder.build());
        }

    }

    @Override
    public void onNewToken(String token) {
        // The token is only logged here; it is not stored or sent anywhere.
        Log.d("TOKENFIREBASE", "New token received");
    }
}
