/*
 * Retake-button handler. While the fragment is attached, it logs a retake analytics event and
 * swaps this screen for the camera screen by replacing the top navigation key with a new CamKey.
 */
package com.telnovo.full.fragments.fragment_selfie;

import android.view.View;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.fragments.framgent_camera.cam_key.CamKey;

class SnapPhotoClickListener implements View.OnClickListener {
    final SelfieFragment fragment;

    SnapPhotoClickListener(SelfieFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        // Nothing happens on a detached fragment, whose context and view are not used.
        if (fragment.isAdded()) {
            App.logEvent(fragment.context.getResources().getString(R.string.ga_sc_selfie), fragment.context.getString(R.string.ga_action_retake), fragment.context.getString(R.string.ga_action_selfie), null);
            MainActivity.getInstance(fragment.view.getContext()).replaceTopKey(CamKey.create());
        }
    }
}
