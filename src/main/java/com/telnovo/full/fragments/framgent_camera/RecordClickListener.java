/*
 * Click handler for the record button: it takes the click lock on the fragment's context, then
 * asks the fragment to capture a still picture.
 */
package com.telnovo.full.fragments.framgent_camera;

import android.view.View;

class RecordClickListener implements View.OnClickListener {
    final  CamFragment fragment;

    RecordClickListener(CamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // ignore the tap while another click is still being handled
        if (!this.fragment.context.isClickLocked()) {
            this.fragment.context.lockClick();
            this.fragment.capturePicture();
        }

    }
}
