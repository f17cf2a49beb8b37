/*
 * Delayed task that closes a LoaderDialog if it is still showing.
 */
package com.telnovo.full.dialogs;

import com.telnovo.full.utils.DialogUtils;

class DismissTask implements Runnable {
    final LoaderDialog dialog;


    DismissTask(LoaderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Because of this check, a late run after the dialog has closed some other way does
        // nothing.
        if (dialog.isShowing()) {
            DialogUtils.dismissDialog(dialog.activity, dialog);
            dialog.dismiss();
        }

    }
}
