/*
 * Receives the answer to MainActivity's storage permission request.
 */
package com.telnovo.full.activities.main_activity;

import android.os.Build;

import com.telnovo.full.ads.PermissionHelper;

/**
 * On grant it opens storage only on API 21 or higher. A denial is ignored.
 */
class StoragePermissionListener implements PermissionHelper.PermissionRequestResult {

    /**
     * The activity whose storage screen is opened when the permission is granted.
     */
    final MainActivity activity;

    StoragePermissionListener(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onGranted() {

        // Below API 21 a grant does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            this.activity.openStorageScreen();
        }
    }

    @Override
    public void onDenied() {
    }
}
