/*
 * Called once the share bitmap exists: closes the fragment's loader, then passes the bitmap to the
 * fragment's shareSelfieWithPermission, so the loader field must already be set when this runs.
 */
package com.telnovo.full.fragments.fragment_screen_score;

import android.graphics.Bitmap;

import com.telnovo.full.bitmap.SocialMediaFragment.CreateBitmapCallback;

class FacebookShareCallback implements CreateBitmapCallback {
    final ScreenScoreFragment fragment;

    FacebookShareCallback(ScreenScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBitmapCreated(final Bitmap bitmap) {
        // The loader is dismissed before the save starts, so it closes whatever the save does.
        fragment.loader.dismiss();
        fragment.shareSelfieWithPermission(bitmap);
    }
}
