package com.telnovo.full.utils;

import android.app.Dialog;

/**
 * Dismisses a dialog on the UI thread if it is still showing, then tells the callback (when there
 * is one). Failures are reported with the dialog's name.
 */
final class DismissDialogRunnable implements Runnable {
    final Dialog dialog;
    final DialogUtils.DismissDialogCallback callback;
    final String dialogName;

    DismissDialogRunnable(Dialog dialog, DialogUtils.DismissDialogCallback callback, String dialogName) {
        this.dialog = dialog;
        this.callback = callback;
        this.dialogName = dialogName;
    }

    @Override
    public void run() {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (callback != null) {
                callback.onDismiss();
            }
        } catch (Exception e) {
            ErrorReporter.report(e, "dismissDialog: " + dialogName);
        }
    }
}
