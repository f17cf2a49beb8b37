/*
 * Runnable posted by dismissLogoDialogAfterDelay. When run, it dismisses whatever
 * DialogUtils.logoDialog holds at that moment and passes ClearLogoDialogCallback so the field can
 * be cleared.
 */
package com.telnovo.full.utils;

final class LogoDialogDismisser implements Runnable {
    final androidx.appcompat.app.AppCompatActivity activity;

    LogoDialogDismisser(androidx.appcompat.app.AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DialogUtils.dismissDialog(
                activity,
                DialogUtils.logoDialog,
                " appLogoDialog",
                new ClearLogoDialogCallback(this)
        );
    }
}
