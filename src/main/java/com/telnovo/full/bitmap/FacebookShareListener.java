/*
 * Receives the outcome of a Facebook video share started by
 * SocialMediaFragment.shareVideoToFacebook and writes one debug log line for success, cancel or
 * error; nothing is passed back to the fragment.
 */
package com.telnovo.full.bitmap;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.telnovo.full.utils.DebugLog;

class FacebookShareListener implements FacebookCallback<Sharer.Result> {

    final SocialMediaFragment fragment;

    FacebookShareListener(SocialMediaFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * No field of the share result is read; only the kind of outcome is logged.
     */
    @Override
    public void onSuccess(Sharer.Result result) {
        DebugLog.debug("janedoe", "shared to facebook onSuccess");
    }

    @Override
    public void onCancel() {
        DebugLog.debug("janedoe", "shared to facebook onCancel");
    }

    @Override
    public void onError(FacebookException exception) {
        DebugLog.debug("janedoe", "shared to facebook onError");
    }
}
