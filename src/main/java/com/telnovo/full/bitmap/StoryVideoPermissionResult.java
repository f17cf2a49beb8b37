/*
 * Continues a story video share once the storage permission request is answered. On grant it logs
 * a share event and opens either the Facebook video dialog or the generic video chooser; on denial
 * it shows a long toast.
 */
package com.telnovo.full.bitmap;

import android.net.Uri;
import android.widget.Toast;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.ads.PermissionHelper;

class StoryVideoPermissionResult implements PermissionHelper.PermissionRequestResult {
    final SocialMediaFragment fragment;
    final boolean skipFacebook;
    final Uri uri;

    StoryVideoPermissionResult(SocialMediaFragment fragment, boolean skipFacebook, Uri uri) {
        this.fragment = fragment;
        this.skipFacebook = skipFacebook;
        this.uri = uri;
    }

    @Override
    public void onDenied() {
        Toast.makeText(fragment.rootView.getContext(), R.string.no_permissions_share_video, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onGranted() {
        // Facebook is used only when it is installed and the caller did not ask to skip it. For
        // example, hasFacebook true with skipFacebook true logs the other label and calls
        // shareVideo.
        if(fragment.hasFacebook && !skipFacebook) {
            App.logEvent(fragment.context.getResources().getString(R.string.ga_sc_story)
                    , fragment.context.getString(R.string.ga_action_share)
                    , fragment.getAnalyticsCategory()
                    , fragment.context.getString(R.string.ga_label_facebook));
            fragment.shareVideoToFacebook(this.uri);
        } else {
            App.logEvent(fragment.context.getResources().getString(R.string.ga_sc_story)
                    , fragment.context.getString(R.string.ga_action_share)
                    , fragment.getAnalyticsCategory()
                    , fragment.context.getString(R.string.ga_label_other));
            fragment.shareVideo(this.uri);
        }
    }
}
