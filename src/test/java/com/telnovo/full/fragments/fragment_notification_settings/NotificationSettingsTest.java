package com.telnovo.full.fragments.fragment_notification_settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.telnovo.full.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The settings rows as NotificationSettingsFragment builds them: one per type, each switch saved
 * to NotificationPrefs, which the battery and fall notifications read.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {

    private final NotificationAdapter.IOnStatusChanged listener = new NotificationAdapter.IOnStatusChanged() {
        @Override public void onActiveChanged(NotificationType type, boolean isActive) {}
        @Override public void onSoundChanged(NotificationType type, boolean isActive) {}
    };

    @Test
    public void eachSwitchIsSavedForItsOwnTypeAndTurningATypeOffSilencesIt() {
        App app = App.getInstance();
        NotificationAdapter adapter = new NotificationAdapter(app, Arrays.asList(NotificationType.values()), listener);
        assertEquals(2, adapter.getItemCount());
        NotificationAdapter.ViewHolderItem fall = row(adapter, 0);
        NotificationAdapter.ViewHolderItem battery = row(adapter, 1);

        // nothing stored: every type and its sound are on
        assertEquals(app.getString(com.telnovo.full.R.string.fall_detection_display_name), fall.text.getText().toString());
        assertTrue(fall.activeCheck.isChecked());
        assertTrue(fall.soundCheck.isChecked());

        battery.soundCheck.performClick();
        assertFalse(NotificationPrefs.isSoundActive(NotificationType.BATTERY));
        assertTrue(NotificationPrefs.isActive(NotificationType.BATTERY));
        assertTrue(NotificationPrefs.isSoundActive(NotificationType.FALL));

        fall.activeCheck.performClick();
        assertFalse(NotificationPrefs.isActive(NotificationType.FALL));
        assertFalse(NotificationPrefs.isSoundActive(NotificationType.FALL));
        assertFalse(fall.soundCheck.isEnabled());
        assertTrue(NotificationPrefs.isActive(NotificationType.BATTERY));

        fall.activeCheck.performClick();
        assertTrue(NotificationPrefs.isActive(NotificationType.FALL));
        assertTrue(fall.soundCheck.isEnabled());
        assertFalse(fall.soundCheck.isChecked());

        // a row built again shows what was saved
        NotificationAdapter.ViewHolderItem fallAgain = row(adapter, 0);
        assertTrue(fallAgain.activeCheck.isChecked());
        assertFalse(fallAgain.soundCheck.isChecked());
        NotificationAdapter.ViewHolderItem batteryAgain = row(adapter, 1);
        assertTrue(batteryAgain.activeCheck.isChecked());
        assertFalse(batteryAgain.soundCheck.isChecked());
    }

    private static NotificationAdapter.ViewHolderItem row(NotificationAdapter adapter, int position) {
        NotificationAdapter.ViewHolderItem holder = adapter.onCreateViewHolder(new FrameLayout(App.getInstance()), 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }
}
