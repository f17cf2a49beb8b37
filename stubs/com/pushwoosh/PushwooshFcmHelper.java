/*
 * Stand-in for Pushwoosh's FCM bridge (com.pushwoosh:pushwoosh-firebase). A message is
 * Pushwoosh's when its data holds "pw_msg"; such a message is shown as a notification (its
 * "header" as title, "title" as text) that opens the app, and true is returned. Other messages
 * are left to the app (false).
 */
package com.pushwoosh;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public final class PushwooshFcmHelper {
    private static final String CHANNEL_ID = "pushwoosh_stand_in";

    private PushwooshFcmHelper() {
    }

    public static boolean onMessageReceived(Context context, RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage == null ? null : remoteMessage.getData();
        if (data == null || !data.containsKey("pw_msg")) {
            return false;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return true;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT));
        }
        String header = data.get("header");
        builder.setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(header != null ? header : context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(data.get("title"))
                .setAutoCancel(true);
        manager.notify(data.get("pw_msg").hashCode(), builder.build());
        return true;
    }
}
