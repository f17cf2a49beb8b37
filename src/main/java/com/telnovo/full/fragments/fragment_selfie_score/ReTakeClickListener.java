/*
 * Handles taps on the retake button. While the fragment is attached, it logs a retake analytics
 * event and replaces the top navigation key with a new camera key, which sends the user back to
 * the camera.
 */
package com.telnovo.full.fragments.fragment_selfie_score;

import android.view.View;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.fragments.framgent_camera.cam_key.CamKey;

class ReTakeClickListener implements View.OnClickListener {

    final SelfieScoreFragment fragment;

    ReTakeClickListener(SelfieScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Unlike the share buttons, this tap is not gated by clickEnabled; the isAdded check keeps
        // context and rootView use to an attached fragment.
        if (fragment.isAdded()) {
            App.logEvent(fragment.context.getResources().getString(R.string.ga_sc_selfie_score),
                    fragment.context.getString(R.string.ga_action_share),
                    fragment.context.getString(R.string.ga_action_retake),
                    fragment.context.getString(R.string.ga_label_results));
            MainActivity.getInstance(fragment.rootView.getContext()).replaceTopKey(CamKey.create());
        }
    }
}
