package com.telnovo.full.bitmap;

import android.net.Uri;
import android.widget.Toast;

import com.telnovo.full.R;
import com.telnovo.full.ads.PermissionHelper;

/**
 * Handles the storage-permission outcome for a video share. When granted, the uri goes to the
 * Instagram share. When denied, a long toast shows the video-share message.
 */
class InstagramVideoPermissionResult implements PermissionHelper.PermissionRequestResult {
    final SocialMediaFragment fragment;
    final Uri uri;

    InstagramVideoPermissionResult(SocialMediaFragment fragment, Uri uri) {
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public void onDenied() {
        Toast.makeText(fragment.rootView.getContext(), R.string.no_permissions_share_video, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onGranted() {
        fragment.shareVideoToInstagram(uri);
    }
}
