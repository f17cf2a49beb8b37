/*
 * Dismissal callback whose onDismiss sets the shared DialogUtils.logoDialog field back to null.
 */
package com.telnovo.full.utils;

class ClearLogoDialogCallback implements DialogUtils.DismissDialogCallback {
    final LogoDialogDismisser dismisser;

    ClearLogoDialogCallback(LogoDialogDismisser dismisser) {
        this.dismisser = dismisser;
    }

    @Override
    public void onDismiss() {
        DialogUtils.logoDialog = null;
    }
}
