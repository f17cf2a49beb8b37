/*
 * Continues a selfie share once the storage permission request is answered. On grant it logs a
 * share event labelled Facebook or other, then sends the bitmap either to the Facebook photo
 * dialog or to the system chooser, depending on the fragment's hasFacebook flag. On denial it
 * shows a long toast.
 */
package com.telnovo.full.bitmap;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.ads.PermissionHelper;

class SelfieSharePermissionResult implements PermissionHelper.PermissionRequestResult {
    final SocialMediaFragment fragment;
    final Bitmap bitmap;

    SelfieSharePermissionResult(SocialMediaFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public void onDenied() {
        Toast.makeText(fragment.rootView.getContext(), R.string.no_permissions_share_image, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onGranted() {
        // hasFacebook stays false until updateShareIcon has run, so a grant that arrives earlier
        // goes to the chooser.
        if(fragment.hasFacebook) {
            App.logEvent(fragment.context.getResources().getString(R.string.ga_sc_selfie_score)
                    , fragment.context.getString(R.string.ga_action_share)
                    , fragment.getAnalyticsCategory()
                    , fragment.context.getString(R.string.ga_label_facebook));
            fragment.shareBitmapToFacebook(this.bitmap);
        } else {
            App.logEvent(fragment.context.getResources().getString(R.string.ga_sc_selfie_score)
                    , fragment.context.getString(R.string.ga_action_share)
                    , fragment.getAnalyticsCategory()
                    , fragment.context.getString(R.string.ga_label_other));
            fragment.shareImage(fragment.rootView.getContext(), this.bitmap);
        }
    }
}
