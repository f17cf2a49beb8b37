package com.telnovo.full.utils;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Posted 12 seconds after the logo dialog is shown: dismisses it if it is still up, the same way
 * LogoDialogDismisser does.
 */
final class LogoTimeoutRunnable implements Runnable {
    final AppCompatActivity activity;

    LogoTimeoutRunnable(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new LogoDialogDismisser(activity).run();
    }
}
