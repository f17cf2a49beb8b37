/*
 * Receives the finished share image, dismisses the fragment's loader, then hands the bitmap and
 * the view's context to the fragment's share method.
 */
package com.telnovo.full.fragments.fragment_screen_score;

import android.graphics.Bitmap;

import com.telnovo.full.bitmap.SocialMediaFragment.CreateBitmapCallback;

class ShareBitmapCallback implements CreateBitmapCallback {
    final ScreenScoreFragment fragment;

    ShareBitmapCallback(ScreenScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBitmapCreated(final Bitmap bitmap) {
        fragment.loader.dismiss();
        fragment.shareBitmapWithStoragePermission(fragment.view.getContext(), bitmap);
    }

}
