/*
 * Reads and writes the per-type on and sound flags in Prefs under the keys each NotificationType
 * supplies. A flag that was never written reads as true, so every type starts switched on with
 * sound.
 */
package com.telnovo.full.fragments.fragment_notification_settings;

import com.telnovo.full.utils.Prefs;

public class NotificationPrefs {

    public static boolean isActive(NotificationType type) {
        return Prefs.getBoolean(type.getActiveKey(), true);
    }

    public static boolean isSoundActive(NotificationType type) {
        return Prefs.getBoolean(type.getSoundKey(), true);
    }

    public static void setActive(NotificationType type, boolean isActive) {
        Prefs.putBoolean(type.getActiveKey(), isActive);
    }

    public static void setSoundActive(NotificationType type, boolean isActive) {
        Prefs.putBoolean(type.getSoundKey(), isActive);
    }
}
