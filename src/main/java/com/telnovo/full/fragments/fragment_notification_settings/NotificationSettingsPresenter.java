/*
 * Presenter for the notification settings screen; it only keeps the view passed in and adds no
 * behavior beyond BasePresenter.
 */
package com.telnovo.full.fragments.fragment_notification_settings;

import com.telnovo.full.simple_stack.base.BasePresenter;

public class NotificationSettingsPresenter extends BasePresenter {

    private NotificationSettingsView view;

    public NotificationSettingsPresenter(NotificationSettingsView view) {
        this.view = view;
    }
}
