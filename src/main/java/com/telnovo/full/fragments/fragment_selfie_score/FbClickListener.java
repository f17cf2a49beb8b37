/*
 * Handles taps on the fbBtn share button: when taps are enabled, it locks the share buttons
 * briefly and asks the presenter to share the selfie.
 */
package com.telnovo.full.fragments.fragment_selfie_score;

import android.view.View;

class FbClickListener implements View.OnClickListener {

    final SelfieScoreFragment fragment;

    FbClickListener(SelfieScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.clickEnabled) {
            fragment.blockShareTaps();
            fragment.presenter.onShareSelfie();
        }
    }
}
