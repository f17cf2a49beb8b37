package com.telnovo.full.fragments.fragment_video;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

class BlurProgressListener implements CircularProgressBar.ProgressChangeListener {
    final VideoFragment fragment;
    final int targetProgress;

    BlurProgressListener(VideoFragment fragment, int targetProgress) {
        this.fragment = fragment;
        this.targetProgress = targetProgress;
    }

    @Override
    public void a(float progress) {
        int bitmapPercentage = (int) progress;
        fragment.blurPerc.setText(bitmapPercentage + "%");
        // Only an exact match with the truncated progress triggers the fade, e.g. 72.6 becomes 72
        // and matches a target of 72.
        if (targetProgress == bitmapPercentage) {
            fragment.fadeOutBlurProgress();
        }
    }
}
