/*
 * Click handler that toggles the camera flash. It takes the shared click lock on the fragment's
 * context first, and ignores the tap while that lock is held.
 */
package com.telnovo.full.fragments.framgent_camera;

import android.view.View;

class  FlashClickListener implements View.OnClickListener {
    final CamFragment fragment;

    FlashClickListener(CamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!this.fragment.context.isClickLocked()) {
            this.fragment.context.lockClick();
            this.fragment.toggleFlash();
        }

    }
}
