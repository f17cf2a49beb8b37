/*
 * Listener for a row's sound checkbox: each change is stored under the type's sound key and then
 * reported to the adapter's status listener. Unlike the on-box listener, it touches no other view.
 */
package com.telnovo.full.fragments.fragment_notification_settings;

import android.widget.CompoundButton;

class NotificationSoundListener implements CompoundButton.OnCheckedChangeListener {

    final NotificationAdapter adapter;
    final NotificationType type;

    NotificationSoundListener(NotificationAdapter adapter, NotificationType type){
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        NotificationPrefs.setSoundActive(type, isChecked);
        adapter.statusListener.onSoundChanged(type, isChecked);
    }
}
