/*
 * Receives errors raised by a Dexter permission request for MainActivity and hands each one
 * unchanged to the base empty error listener.
 */
package com.telnovo.full.activities.main_activity;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.EmptyPermissionRequestErrorListener;

class PermissionErrorListener extends EmptyPermissionRequestErrorListener {
    final MainActivity activity;

    PermissionErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(DexterError error) {
        super.onError(error);
    }
}
