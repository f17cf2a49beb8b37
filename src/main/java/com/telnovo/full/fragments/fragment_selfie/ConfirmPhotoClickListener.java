/*
 * Confirm-button handler. While the fragment is attached, it logs an analytics event and then asks
 * the presenter to save the stickers, passing the main image's current matrix, the sticker view's
 * bank and the view's resources.
 */
package com.telnovo.full.fragments.fragment_selfie;

import android.view.View;

import com.telnovo.full.App;
import com.telnovo.full.R;

class ConfirmPhotoClickListener implements View.OnClickListener {
    final SelfieFragment fragment;

    ConfirmPhotoClickListener(SelfieFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        // Skipping detached fragments avoids reading context and views that may no longer exist.
        if (fragment.isAdded()) {
            App.logEvent(fragment.context.getResources().getString(R.string.ga_sc_selfie), fragment.context.getString(R.string.ga_action_continue), fragment.context.getString(R.string.ga_action_selfie), null);
            fragment.presenter.saveSticker(fragment.mainImage.getImageViewMatrix(), fragment.stickerView.getBank(), fragment.view.getContext().getResources());
        }
    }
}
