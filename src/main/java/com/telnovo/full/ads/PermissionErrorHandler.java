/*
 * Reports any Dexter request error to the caller as a denial, after the library's default error
 * handling has run.
 */
package com.telnovo.full.ads;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.EmptyPermissionRequestErrorListener;

final class PermissionErrorHandler extends EmptyPermissionRequestErrorListener {
    final PermissionHelper.PermissionRequestResult result;

    PermissionErrorHandler(PermissionHelper.PermissionRequestResult result) {
        this.result = result;
    }

    @Override
    public void onError(DexterError error) {
        super.onError(error);
        // The caller cannot tell an error apart from an ordinary denial.
        result.onDenied();
    }
}
