/*
 * Drives the battery receiver with fake sticky battery broadcasts and checks when it posts the
 * low-battery notification. It must post only while discharging at or below 20 percent, at most
 * once an hour, and with a tap intent that opens the battery screen. battery() publishes the state
 * the receiver reads, and pushShownOn() clears all notifications before each delivery, so every
 * check sees only that call. The hourly limit is kept in the lastBatteryPushSentTime pref, which
 * the test reads and backdates.
 */
package com.telnovo.full.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.AppStarter;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.fragments.fragment_battery.BatteryFragment;
import com.telnovo.full.utils.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class BatteryReceiverTest {

    private static final int BATTERY_NOTIFICATION_ID = 555;

    private final App app = App.getInstance();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * The broadcast is sticky, so a later read of ACTION_BATTERY_CHANGED gets this level and
     * status. A scale of 100 makes EXTRA_LEVEL the percentage.
     */
    private void battery(int percent, int status) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, percent)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status));
    }

    private boolean pushShownOn(String action) {
        manager.cancelAll();
        new BatteryReceiver().onReceive(app, new Intent(action));
        return shadowOf(manager).getNotification(BATTERY_NOTIFICATION_ID) != null;
    }

    @Test
    public void aLowDischargingBatteryIsPushedAtMostOnceAnHour() {
        battery(15, BatteryManager.BATTERY_STATUS_DISCHARGING);

        assertTrue(pushShownOn(Intent.ACTION_BATTERY_LOW));
        // The send time is stored in prefs, and that stored time is what blocks the next call
        // inside the hour.
        assertTrue(Prefs.getLong("lastBatteryPushSentTime", -1L) > 0);
        assertEquals(false, pushShownOn(Intent.ACTION_BATTERY_LOW));

        // Moving the stored time two hours back puts it past the one-hour window. A push is then
        // shown again, here even for an ACTION_BATTERY_CHANGED delivery.
        Prefs.put("lastBatteryPushSentTime", System.currentTimeMillis() - 2 * 60 * 60 * 1000L);
        assertTrue(pushShownOn(Intent.ACTION_BATTERY_CHANGED));
    }

    @Test
    public void aChargingOrFullerBatteryIsNotPushed() {
        // A charging battery gets no push even at 15 percent, so the status is checked as well as
        // the level.
        battery(15, BatteryManager.BATTERY_STATUS_CHARGING);
        assertEquals(false, pushShownOn(Intent.ACTION_BATTERY_LOW));

        // 21 percent gets no push while 20 percent does, so the limit includes 20.
        battery(21, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals(false, pushShownOn(Intent.ACTION_BATTERY_LOW));

        battery(20, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertTrue(pushShownOn(Intent.ACTION_BATTERY_LOW));
    }

    @Test
    public void theLowBatteryNotificationOpensTheBatteryTest() {
        battery(10, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertTrue(pushShownOn(Intent.ACTION_BATTERY_LOW));

        // Robolectric keeps the intents the PendingIntent was made from; the last one is the
        // activity that ends up on top when the notification is tapped.
        Intent[] tap = shadowOf(shadowOf(manager).getNotification(BATTERY_NOTIFICATION_ID).contentIntent).getSavedIntents();
        MainActivity main = AppStarter.start(tap[tap.length - 1]).get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.root) instanceof BatteryFragment);
    }
}
