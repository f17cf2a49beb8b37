/*
 * Handles battery broadcasts in two ways. It may show a low-battery notification, rate-limited by
 * a timestamp kept in Prefs. It also reposts battery-changed and battery-low actions as
 * BatteryEvent on the EventBus, with true marking the low case. The notification check runs for
 * every intent received, before the action is looked at, even when the action is null.
 */
package com.telnovo.full.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telnovo.full.events.BatteryEvent;
import com.telnovo.full.utils.AppConstants;
import com.telnovo.full.utils.Prefs;
import com.telnovo.full.utils.notifications.BatteryNotifier;

import github.nisrulz.easydeviceinfo.base.EasyBatteryMod;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class BatteryReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EasyBatteryMod batteryStatus = new EasyBatteryMod(context);

        long lastPush = Prefs.getLong("lastBatteryPushSentTime", -1L);
        // At most one battery push per hour
        boolean isNeedToShow = !((lastPush >= 0) && (System.currentTimeMillis() - lastPush <= TimeUnit.HOURS.toMillis(1)));
        if (isNeedToShow && !batteryStatus.isDeviceCharging() && batteryStatus.getBatteryPercentage() <= AppConstants.lowBatteryPercent) {
            BatteryNotifier.showBatteryNotification(context);
            // The timestamp is updated only when a notification was actually shown.
            Prefs.putValue("lastBatteryPushSentTime", System.currentTimeMillis());
        }
        String intentAction = intent.getAction();
        if (intentAction == null) {
            return;
        }
        if (intentAction.equals(Intent.ACTION_BATTERY_CHANGED)) {
            EventBus.getDefault().post(new BatteryEvent(batteryStatus, false));
        } else if (intentAction.equals(Intent.ACTION_BATTERY_LOW)) {
            EventBus.getDefault().post(new BatteryEvent(batteryStatus, true));
        }
    }
}
