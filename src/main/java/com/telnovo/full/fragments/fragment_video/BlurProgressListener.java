/*
 * Updates the percentage label while the circular score bar animates, and starts the fade-out once
 * the animated value reaches the score the bar was sent to.
 */
package com.telnovo.full.fragments.fragment_video;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * CircularProgressBar's progress listener: hears each progress value as the bar animates.
 */
class BlurProgressListener implements Function1<Float, Unit> {
    final VideoFragment fragment;
    final int targetProgress;

    BlurProgressListener(VideoFragment fragment, int targetProgress) {
        this.fragment = fragment;
        this.targetProgress = targetProgress;
    }

    @Override
    public Unit invoke(Float progress) {
        // Truncates the float, so 72.9 shows as 72%; the fade starts on each callback whose
        // truncated value equals targetProgress, e.g. target 72 matches any value from 72.0 to
        // below 73.0.
        int bitmapPercentage = progress.intValue();
        fragment.blurPerc.setText(bitmapPercentage + "%");
        if (targetProgress == bitmapPercentage) {
            fragment.fadeOutBlurProgress();
        }
        return Unit.INSTANCE;
    }
}
