/*
 * Click handler that switches between the front and back camera. It checks and then takes the same
 * click lock on the fragment's context that the record and flash handlers use.
 */
package com.telnovo.full.fragments.framgent_camera;

import android.view.View;

class  SwitchCameraClickListener implements View.OnClickListener {
    final CamFragment fragment;

    SwitchCameraClickListener(CamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!this.fragment.context.isClickLocked()) {
            this.fragment.context.lockClick();
            this.fragment.switchFacing();
        }

    }
}
