/*
 * Listener for one notification row's on/off checkbox: it stores the new state in preferences,
 * reports it to the adapter's status listener, and then updates the sound checkbox of the same
 * row.
 */
package com.telnovo.full.fragments.fragment_notification_settings;

import android.widget.CompoundButton;

class NotificationActiveListener implements CompoundButton.OnCheckedChangeListener {

    final NotificationAdapter adapter;
    final NotificationType type;
    final NotificationAdapter.ViewHolderItem holder;

    NotificationActiveListener(NotificationAdapter adapter, NotificationType type, NotificationAdapter.ViewHolderItem holder){
        this.adapter = adapter;
        this.type = type;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        NotificationPrefs.setActive(type, isChecked);
        adapter.statusListener.onActiveChanged(type, isChecked);
        // Turning a type off disables its sound box and unchecks it; because the sound box's
        // listener is attached by then, that uncheck also stores sound off for the type.
        if(isChecked) {
            holder.soundCheck.setEnabled(true);
        } else {
            holder.soundCheck.setEnabled(false);
            holder.soundCheck.setChecked(false);
        }

    }
}
