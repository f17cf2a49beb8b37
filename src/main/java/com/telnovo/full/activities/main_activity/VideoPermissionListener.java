/*
 * Result handler for a PermissionHelper request. A grant makes MainActivity navigate to the key
 * from VideoRecorderKey.create(), and a denial is ignored, leaving the current screen as it is.
 */
package com.telnovo.full.activities.main_activity;

import com.telnovo.full.fragments.fragment_video_recorder.video_recorder_key.VideoRecorderKey;
import com.telnovo.full.ads.PermissionHelper;

class VideoPermissionListener implements PermissionHelper.PermissionRequestResult {
    final MainActivity activity;

    VideoPermissionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.goToKey(VideoRecorderKey.create());
    }

    @Override
    public void onDenied() {
    }
}
