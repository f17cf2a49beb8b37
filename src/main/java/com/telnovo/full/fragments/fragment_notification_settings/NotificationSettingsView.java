/*
 * Contract the notification settings fragment implements; it adds nothing to BaseView.
 */
package com.telnovo.full.fragments.fragment_notification_settings;

import com.telnovo.full.simple_stack.base.BaseView;

public interface NotificationSettingsView extends BaseView {
}
