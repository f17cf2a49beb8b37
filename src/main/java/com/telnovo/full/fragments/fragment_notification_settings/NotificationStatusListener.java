/*
 * Status callback that the settings fragment hands to the adapter. Both methods are empty, so
 * changes are persisted only by the row listeners, and nothing else reacts to them.
 */
package com.telnovo.full.fragments.fragment_notification_settings;

class NotificationStatusListener implements NotificationAdapter.IOnStatusChanged {

    final NotificationSettingsFragment fragment;

    NotificationStatusListener(NotificationSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActiveChanged(NotificationType type, boolean isActive) {}

    @Override
    public void onSoundChanged(NotificationType type, boolean isActive) {

    }
}
