/*
 * Notification kinds shown on the settings screen, each with a numeric code, the two preference
 * keys that NotificationPrefs uses, and a display name.
 */
package com.telnovo.full.fragments.fragment_notification_settings;

import com.telnovo.full.App;
import com.telnovo.full.R;

/**
 * Type of notifications
 */
public enum NotificationType {

    /**
     * Display names are resolved through App.getStringRes once, when the enum is first loaded, so
     * they keep whatever string the resources returned at that moment.
     */
    FALL(4, "FALL_NOTIFICATION_ACTIVE", "FALL_NOTIFICATION_SOUND_ACTIVE", App.getStringRes(R.string.fall_detection_display_name)),
    BATTERY(5, "BATTERY_NOTIFICATION_ACTIVE", "BATTERY_NOTIFICATION_SOUND_ACTIVE", App.getStringRes(R.string.low_battery_display_name));

    int code;

    String activeKey;

    String soundKey;

    String displayName;

    NotificationType(int code, String activeKey, String soundKey, String displayName){

        this.code = code;

        this.activeKey = activeKey;

        this.soundKey = soundKey;

        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getActiveKey() {
        return activeKey;
    }

    public String getSoundKey() {
        return soundKey;
    }
}
