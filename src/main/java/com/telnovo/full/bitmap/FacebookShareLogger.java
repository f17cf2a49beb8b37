/*
 * Receives the outcome of a Facebook photo share started by
 * SocialMediaFragment.shareBitmapToFacebook and writes one debug log line for each outcome;
 * nothing is passed back to the fragment.
 */
package com.telnovo.full.bitmap;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.telnovo.full.utils.DebugLog;

class FacebookShareLogger implements FacebookCallback<Sharer.Result> {

    final SocialMediaFragment fragment;

    FacebookShareLogger(SocialMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        DebugLog.debug("janedoe", "shared to facebook onSuccess");
    }

    @Override
    public void onCancel() {
        DebugLog.debug("janedoe", "shared to facebook onCancel");
    }

    /**
     * Only the fact that an error happened is logged, not the exception's message.
     */
    @Override
    public void onError(FacebookException exception) {
        DebugLog.debug("janedoe", "shared to facebook onError");
    }
}
