/*
 * Watches scratch progress and fades out the description text the first time more than ten percent
 * has been scratched.
 */
package com.telnovo.full.fragments.fragment_identify_game;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.telnovo.full.utils.DebugLog;

import scratch.card.core.threshold.ScratchThresholdTracker;

class ScratchProgressListener implements ScratchThresholdTracker.ScratchValueChangedListener {

    final IdentifyGameFragment fragment;

    ScratchProgressListener(IdentifyGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScratchPercentChanged(double scratchPercent) {
        // Example: 0.105 becomes 10.5 and is cast to 10, which is not above 10; 0.11 gives 11 and
        // starts the fade. The flag set below stops later updates from playing it again.
        double realPercent = scratchPercent * 100.D;
        DebugLog.debug("devuser", "onScratchPercentChanged: " + realPercent);
        if ((int) realPercent > 10 && !this.fragment.descriptionHidden) {
            this.fragment.descriptionHidden = true;

            YoYo.with(Techniques.FadeOut).onEnd(new HideDescriptionCallback(this)).duration(600).playOn(this.fragment.scratchDescriptionTv);
        }
    }
}
