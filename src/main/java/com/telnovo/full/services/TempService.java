/*
 * A minimal started service that only enters the foreground with a "Device has fallen" notice on
 * Android O and later; it does no detection itself. Like DetectFallService, it uses channel
 * "my_channel_01" and foreground id 1. Tapping the notice opens SplashActivity with its parent
 * stack.
 */
package com.telnovo.full.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.telnovo.full.R;
import com.telnovo.full.activities.splash_activity.SplashActivity;

public class TempService extends Service {


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public int onStartCommand(Intent i, int flags, int startId) {
        // NotificationChannel exists only from Android O, so below it the service runs without the
        // notice and is not made foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showForegroundNotice();
        }
        return START_STICKY;
    }

    public void showForegroundNotice() {
        String NOTIFICATION_CHANNEL_ID = "my_channel_01";
        String channelName = "test";
        NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(chan);
        Intent notificationIntent = new Intent(this, SplashActivity.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntentWithParentStack(notificationIntent);
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        String contentText = "click here to open app";
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setContentTitle("Device has fallen");
        notificationBuilder.setContentIntent(pendingIntent);
        // Unlike DetectFallService's notice, this one is dismissed once tapped and carries no fall
        // extra.
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentText(contentText);

        super.startForeground(1, notificationBuilder.build());
    }
}
