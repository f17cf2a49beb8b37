/*
 * Receives the outcome of a multi-permission Dexter request for MainActivity and routes it. If
 * every permission is granted, it navigates to the key from VideoRecorderKey.create(); any other
 * outcome shows the camera permission dialog.
 */
package com.telnovo.full.activities.main_activity;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.telnovo.full.fragments.fragment_video_recorder.video_recorder_key.VideoRecorderKey;

import java.util.List;

class MultiplePermissionsHandler implements MultiplePermissionsListener {
    final MainActivity activity;

    MultiplePermissionsHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissionRequests, PermissionToken permissionToken) {
        // The rationale step is skipped by continuing the request at once, so no explanation is
        // shown before the request goes on.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            activity.goToKey(VideoRecorderKey.create());
        } else if (report.isAnyPermissionPermanentlyDenied()) {
            activity.showCameraPermissionDialog();
        } else {
            activity.showCameraPermissionDialog();
        }
    }
}
