/*
 * Drives the notification settings screen and its adapter, then checks what the battery notifier
 * and the fall service post under the saved choices. The first test opens the screen through
 * MainActivity and flips the row switches. After each flip it reads NotificationPrefs and asks
 * both posters for a new notification. The second test binds one adapter row to each type in turn
 * and checks that binding alone neither writes a preference nor reports a change. Both helpers
 * cancel every notification before posting, so each check sees only what that one call posted.
 */
package com.telnovo.full.fragments.fragment_notification_settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.AppStarter;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.fragments.fragment_notification_settings.notification_settings_key.NotificationSettingsKey;
import com.telnovo.full.services.DetectFallService;
import com.telnovo.full.utils.notifications.BatteryNotifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Settings screen as the drawer opens it: one row per notification type, each switch saved
 * for its own type, and the battery and fall notifications following what was saved.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {

    /**
     * The id the battery notification is read back under from the shadow manager; the next two are
     * the ids the fall notification is posted under, with sound and muted.
     */
    private static final int BATTERY_ID = 555;
    private static final int FALL_SOUND_ID = 2;
    private static final int FALL_MUTE_ID = 3;

    /**
     * The helpers read what was posted from this manager's shadow.
     */
    private final NotificationManager manager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Returns the battery notification just posted, or null when the saved settings keep it from
     * being posted; cancelling first keeps an earlier post from being mistaken for this one.
     */
    private Notification battery() {
        manager.cancelAll();
        BatteryNotifier.showBatteryNotification(App.getInstance());
        return shadowOf(manager).getNotification(BATTERY_ID);
    }

    /** The fall notification posted now: 2 with sound, 3 muted, 0 for none. */
    private int fall(DetectFallService service, long sensorTime) {
        // After the cancel, a lookup finds only what this notifyFall call posted. The sound id is
        // checked before the mute id, and 0 comes back when neither is present.
        manager.cancelAll();
        service.notifyFall(sensorTime);
        return shadowOf(manager).getNotification(FALL_SOUND_ID) != null ? FALL_SOUND_ID
                : shadowOf(manager).getNotification(FALL_MUTE_ID) != null ? FALL_MUTE_ID : 0;
    }

    @Test
    public void fromTheDrawerEachSwitchIsSavedForItsTypeAndTheNextNotificationFollowsIt() {
        // Opened as the drawer opens it: the key is pushed with goToKey, and idling lets the
        // fragment attach before it is looked up under R.id.root.
        MainActivity main = AppStarter.start().get();
        MainActivity.getInstance(main).goToKey(NotificationSettingsKey.create());
        AppStarter.idle();
        NotificationSettingsFragment screen = (NotificationSettingsFragment) main.getSupportFragmentManager().findFragmentById(R.id.root);
        RecyclerView list = screen.rvNotificationList;
        // Two rows, fall at position 0 and battery at 1, which the two casts below rely on.
        assertEquals(2, list.getAdapter().getItemCount());
        NotificationAdapter.ViewHolderItem fall = (NotificationAdapter.ViewHolderItem) list.findViewHolderForAdapterPosition(0);
        NotificationAdapter.ViewHolderItem battery = (NotificationAdapter.ViewHolderItem) list.findViewHolderForAdapterPosition(1);
        // Created and started once, so notifyFall is called on the same instance throughout; the
        // controller destroys it at the end.
        ServiceController<DetectFallService> fallService = Robolectric.buildService(DetectFallService.class).create().startCommand(0, 1);
        DetectFallService service = fallService.get();

        // nothing stored: every type and its sound are on
        assertEquals(main.getString(R.string.fall_detection_display_name), fall.text.getText().toString());
        assertTrue(fall.activeCheck.isChecked() && fall.soundCheck.isChecked() && battery.activeCheck.isChecked());
        assertNotNull(battery());
        // With nothing stored, the fall notification goes out under the sound id 2.
        assertEquals(FALL_SOUND_ID, fall(service, 10_000));

        // Turning off battery's sound must change only battery's sound entry: battery stays active
        // and fall keeps its sound.
        battery.soundCheck.performClick();
        assertFalse(NotificationPrefs.isSoundActive(NotificationType.BATTERY));
        assertTrue(NotificationPrefs.isActive(NotificationType.BATTERY));
        assertTrue(NotificationPrefs.isSoundActive(NotificationType.FALL));
        // (on Android 8 and later a notification's sound is its channel's, which the app keeps as
        // first made; the fall notification has a channel for each)
        assertNotNull(battery());
        // The battery notification is still posted, and fall still uses the sound id, since only
        // battery's entry changed.
        assertEquals(FALL_SOUND_ID, fall(service, 20_000));

        // Fall's own sound switch moves its notification to the muted id 3.
        fall.soundCheck.performClick();
        assertEquals(FALL_MUTE_ID, fall(service, 30_000));

        // a type turned off posts nothing, and its sound switch is off and disabled until it is
        // turned on again
        fall.activeCheck.performClick();
        battery.activeCheck.performClick();
        assertFalse(NotificationPrefs.isActive(NotificationType.FALL));
        // With its type off, the sound switch can't be used.
        assertFalse(fall.soundCheck.isEnabled());
        assertEquals(0, fall(service, 40_000));
        assertNull(battery());

        // Turning fall on again enables its sound switch but leaves it unchecked, because the
        // sound choice saved earlier (off) is kept. The post is therefore muted, and battery,
        // still off, posts nothing.
        fall.activeCheck.performClick();
        assertTrue(NotificationPrefs.isActive(NotificationType.FALL));
        assertTrue(fall.soundCheck.isEnabled());
        assertFalse(fall.soundCheck.isChecked());
        assertEquals(FALL_MUTE_ID, fall(service, 50_000));
        assertNull(battery());
        // Ends the service started at the top of the test.
        fallService.destroy();
    }

    @Test
    public void aRowBoundAgainToTheOtherTypeWritesOnlyThatTypeAndReportsEachSwitchAsItself() {
        // Stored before the adapter exists, so row 0 binds as off.
        NotificationPrefs.setActive(NotificationType.FALL, false);
        List<String> reported = new ArrayList<>();
        // The listener records each report as text, for example "on BATTERY false", so both the
        // order and the type of every report can be compared.
        NotificationAdapter adapter = new NotificationAdapter(App.getInstance(), Arrays.asList(NotificationType.values()),
                new NotificationAdapter.IOnStatusChanged() {
                    @Override public void onActiveChanged(NotificationType type, boolean isActive) { reported.add("on " + type + " " + isActive); }
                    @Override public void onSoundChanged(NotificationType type, boolean isActive) { reported.add("sound " + type + " " + isActive); }
                });
        // One holder of view type 0, bound to both positions in turn as a RecyclerView reuses a
        // row.
        NotificationAdapter.ViewHolderItem row = adapter.onCreateViewHolder(new FrameLayout(App.getInstance()), 0);

        // the row shows the fall type (off), then, recycled, the battery type (on)
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        // Rebinding moves the switches from fall (off) to battery (on). Fall's stored value must
        // stay untouched and nothing may be reported, so binding does not count as a user change.
        assertFalse(NotificationPrefs.isActive(NotificationType.FALL));
        assertTrue(row.activeCheck.isChecked() && row.soundCheck.isEnabled());
        assertTrue(reported.isEmpty());

        // Turning battery off reports the active change first and then a sound change, both for
        // battery only and not for fall, which the row showed first.
        row.activeCheck.performClick();
        assertEquals(Arrays.asList("on BATTERY false", "sound BATTERY false"), reported);
    }
}
