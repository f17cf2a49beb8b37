/*
 * Continues an Instagram image share once the storage permission request is answered. On grant it
 * passes the held bitmap to shareImageToInstagram; on denial it shows a long toast instead.
 */
package com.telnovo.full.bitmap;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.telnovo.full.R;
import com.telnovo.full.ads.PermissionHelper;

class InstagramImagePermissionResult implements PermissionHelper.PermissionRequestResult {
    final SocialMediaFragment fragment;
    final Bitmap bitmap;

    InstagramImagePermissionResult(SocialMediaFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public void onDenied() {
        // Takes its context from the fragment's rootView, so rootView must still be set when the
        // answer arrives.
        Toast.makeText(fragment.rootView.getContext(), R.string.no_permissions_share_image, Toast.LENGTH_LONG).show();

    }

    @Override
    public void onGranted() {
        fragment.shareImageToInstagram(bitmap);
    }
}
