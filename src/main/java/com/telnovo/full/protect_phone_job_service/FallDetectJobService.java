/*
 * Job run by Firebase JobDispatcher that posts a one-time promotional notification for fall
 * detection. onStartJob checks purchase status and a stored flag; if it shows the notification, it
 * then sets the flag so later runs skip it. Tapping the notification opens SplashActivity with the
 * FALL_DETECTION feature extra. A TaskStackBuilder builds the PendingIntent, so back navigation
 * follows the activity's parent stack. Both job callbacks return false: onStartJob because its
 * work is finished synchronously, and onStopJob so that a stopped job is not rescheduled.
 */
package com.telnovo.full.protect_phone_job_service;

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

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.splash_activity.SplashActivity;
import com.telnovo.full.enums.Feature;
import com.telnovo.full.utils.AdvertisingUtils;
import com.telnovo.full.utils.AppConstants;
import com.telnovo.full.utils.DebugLog;
import com.telnovo.full.utils.Prefs;

public class FallDetectJobService extends JobService {
    /**
     * Captures the service itself as the Context used in onStartJob.
     */
    Context context = this;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        String pushTitle = context.getResources().getString(R.string.fall_detect_push_adv_title);
        String pushContent = context.getResources().getString(R.string.fall_detect_push_adv_content);
        boolean isPurchased = AdvertisingUtils.isPurchased(context);
        boolean isWasShown = Prefs.getBoolean(AppConstants.fallDetectAdvertiseKey, false);
        // Show the advertising push only once, and only when not purchased
        if (!isPurchased && !isWasShown) {
            showNotification(context, pushTitle, pushContent);
            // The flag is written only after the post. If showNotification throws, the flag stays
            // false and a later run tries again.
            Prefs.putValue(AppConstants.fallDetectAdvertiseKey, Boolean.valueOf(true));
        }
        DebugLog.error("TAGJANE", "ENTERED JOB INTENT!!!!!!");
        // false tells the dispatcher that no work is still pending on another thread.
        return false;
    }

    private void showNotification(Context context, String title, String message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26. On older versions the channel id given to
        // the builder is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "FallAdvChannel";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel("channel-43210", name, importance);
            if (manager != null) {
                manager.createNotificationChannel(mChannel);
            }
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Intent intent = new Intent(App.getAppContext(), SplashActivity.class);

        intent.putExtra("push_intent_extra", Feature.FALL_DETECTION);

        PendingIntent pendingIntent;

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

        stackBuilder.addNextIntentWithParentStack(intent);

        // Request code 0 with FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take
        // this intent's extras.
        pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);


        // This channel id must match the one created above; otherwise the notification is not
        // displayed on API 26 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(App.getAppContext(), "channel-43210");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        builder.setSound(defaultSoundUri);
        builder.setOnlyAlertOnce(true);


        Notification notification = builder.build();
        if (manager != null) {
            // A fixed id of 777 makes a repeat post replace the earlier notification instead of
            // adding a second one.
            manager.notify(777, notification);
        }
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
