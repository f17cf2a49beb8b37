/*
 * Posts the battery notification when the user's preferences enable it. On Android O and later it
 * first makes sure a notification channel exists. It then builds a tap action that opens the
 * splash screen with a battery-test feature extra over a back stack. Every post uses one fixed id,
 * so each call replaces the previous notification.
 */
package com.telnovo.full.utils.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.splash_activity.SplashActivity;
import com.telnovo.full.enums.Feature;
import com.telnovo.full.fragments.fragment_notification_settings.NotificationPrefs;
import com.telnovo.full.fragments.fragment_notification_settings.NotificationType;

public class BatteryNotifier {

    public static void showBatteryNotification(Context context) {
        // Nothing is created or shown while the battery notification type is turned off.
        if (!NotificationPrefs.isActive(NotificationType.BATTERY)) return;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean active = NotificationPrefs.isSoundActive(NotificationType.BATTERY);

        //channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This id must equal the one given to the builder below, which posts to this channel.
            String channelId = "channel-01234";
            String channelName = "BatteryChannel";
            // With sound enabled the channel gets high importance; otherwise low importance, which
            // plays no sound.
            int importance = active ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        //sound
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        //content
        Intent mainIntent = new Intent(context, SplashActivity.class);
        // The feature to open is passed under this extra key to the splash screen.
        mainIntent.putExtra("push_intent_extra", Feature.BATTERY_TEST);
        // This ensures that navigating backward from the Activity leads out of your app to the Home screen.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(mainIntent);
        //pending
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        // setOnlyAlertOnce stops a repost under the same id from alerting again while the earlier
        // one is still shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel-01234")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(App.getStringRes(R.string.battery_notification_title))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setContentText(App.getStringRes(R.string.battery_notification_body));

        // The builder's sound is set only when sound is enabled; on Android O and later the
        // channel's settings govern sound instead.
        if (active) builder.setSound(alarmSound);

        Notification notification = builder.build();

        // The fixed id 555 means a later call replaces the shown notification instead of adding a
        // second one.
        if (notificationManager != null)
            notificationManager.notify(555, notification);

    }
}
