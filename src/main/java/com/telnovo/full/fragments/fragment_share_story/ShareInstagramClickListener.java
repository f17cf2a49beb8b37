/*
 * Click handler for the Instagram share button. It ignores taps during the fragment's share
 * lockout, starts a new lockout, then asks the presenter to share the recorded video.
 */
package com.telnovo.full.fragments.fragment_share_story;

import android.view.View;

class ShareInstagramClickListener implements View.OnClickListener {
    private final StoryFragment fragment;

    ShareInstagramClickListener(StoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.clickAllowed) {
            fragment.blockShareTaps();
            fragment.presenter.shareToInstagram();
        }
    }
}
