/*
 * Navigation key for the notification settings screen: create() returns its AutoValue
 * implementation, and createFragment() builds a new fragment on every call, with nothing cached on
 * the key.
 */
package com.telnovo.full.fragments.fragment_notification_settings.notification_settings_key;

import com.google.auto.value.AutoValue;
import com.telnovo.full.fragments.fragment_notification_settings.NotificationSettingsFragment;
import com.telnovo.full.simple_stack.base.BaseFragment;
import com.telnovo.full.simple_stack.base.BaseKey;

@AutoValue
public abstract class NotificationSettingsKey extends BaseKey {
    public static NotificationSettingsKey create() {
        return new AutoValue_NotificationSettingsKey();
    }

    @Override
    public BaseFragment createFragment() {
        return new NotificationSettingsFragment();
    }
}
