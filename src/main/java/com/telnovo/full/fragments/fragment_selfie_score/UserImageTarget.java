/*
 * Glide target for the selfie load. When the bitmap arrives, it is shown in the fragment's
 * userImage and handed to the presenter, which later passes it to the share actions.
 */
package com.telnovo.full.fragments.fragment_selfie_score;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

class UserImageTarget extends ImageViewTarget<Bitmap> {
    final SelfieScoreFragment fragment;

    UserImageTarget(SelfieScoreFragment fragment, ImageView view) {
        super(view);
        this.fragment = fragment;
    }

    @Override
    protected void setResource(Bitmap resource) {
        fragment.userImage.setImageBitmap(resource);
        fragment.presenter.setBitmap(resource);
    }
}
