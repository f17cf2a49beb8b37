/*
 * Handles the result of a permission request made through PermissionHelper. A grant makes
 * MainActivity navigate to the key from CamKey.create(), and a denial does nothing.
 */
package com.telnovo.full.activities.main_activity;

import com.telnovo.full.ads.PermissionHelper;
import com.telnovo.full.fragments.framgent_camera.cam_key.CamKey;

class CameraPermissionListener implements PermissionHelper.PermissionRequestResult {
    final MainActivity activity;

    CameraPermissionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.goToKey(CamKey.create());
    }

    @Override
    public void onDenied() {
    }
}
