package com.telnovo.full.utils;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a dialog on the UI thread if its activity is still alive and the dialog is not already
 * showing, then tells the callback (when there is one). Failures are reported with the dialog's
 * name.
 */
final class ShowDialogRunnable implements Runnable {
    final AppCompatActivity activity;
    final Dialog dialog;
    final DialogUtils.ShowDialogCallback callback;
    final String dialogName;

    ShowDialogRunnable(AppCompatActivity activity, Dialog dialog, DialogUtils.ShowDialogCallback callback, String dialogName) {
        this.activity = activity;
        this.dialog = dialog;
        this.callback = callback;
        this.dialogName = dialogName;
    }

    @Override
    public void run() {
        try {
            if (DialogUtils.isActivityAlive(activity) && !dialog.isShowing()) {
                dialog.show();
                if (callback != null) {
                    callback.onShow();
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(e, "showDialog: " + dialogName);
        }
    }
}
