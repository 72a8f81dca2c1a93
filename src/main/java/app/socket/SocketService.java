/*
 * A started, unbound service that moves itself to the foreground with a low-importance
 * notification on each start, and asks to be recreated if the system kills it.
 */
package app.socket;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import lms.ptcll.ptcllmsapp.R;

/**
 * The service started after login; it keeps to the foreground, as startForegroundService requires.
 */
public class SocketService extends Service {

    public static final String CHANNEL_ID = "lms.socket";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Notification channels exist from Android 8.0 on. Creating a channel with an id that
        // already exists does not add a second one, so repeated starts do no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.logoptcl)
                .setContentTitle(getString(R.string.app_name))
                .build();
        // 1 is the notification id; startForeground requires an id other than zero.
        startForeground(1, notification);
        // START_STICKY asks the system to recreate the service after killing it, and
        // onStartCommand then gets a null intent.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
