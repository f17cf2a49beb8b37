/*
 * Handles taps on the instaBtn share button. When taps are enabled, it logs a share analytics
 * event with the Instagram label, locks the share buttons briefly, then asks the presenter to
 * share the image.
 */
package com.telnovo.full.fragments.fragment_selfie_score;

import android.view.View;

import com.telnovo.full.App;
import com.telnovo.full.R;

class InstaClickListener implements View.OnClickListener {
    final SelfieScoreFragment fragment;

    InstaClickListener(SelfieScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.clickEnabled) {
            App.logEvent(fragment.context.getResources().getString(R.string.ga_sc_selfie_score),
                    fragment.context.getString(R.string.ga_action_share),
                    fragment.getAnalyticsCategory(),
                    fragment.context.getString(R.string.ga_label_instagram));
            fragment.blockShareTaps();
            fragment.presenter.onShare();
        }
    }
}
