/*
 * Shows a countdown over the given number of milliseconds. Every tick writes the remaining whole
 * seconds to the text view and advances the progress bar by the time elapsed. At the end the
 * countdown views are swapped for the close icon. The constructor sets the bar's maximum to the
 * same total, so progress and maximum share one millisecond scale.
 */
package com.telnovo.full.ads;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The countdown of the web-view interstitial: each tick shows the whole seconds left and fills the
 * progress bar; at the end the countdown views are hidden and the close icon appears.
 */
class CountDownHelper extends CountDownTimer {
    final AdManager adManager;
    final long countDownTime;
    final TextView textView;
    final ProgressBar progressBar;
    final ImageView closeIv;
    final RelativeLayout closeRl;

    CountDownHelper(AdManager adManager, long countDownTime, long interval, TextView textView, ProgressBar progressBar, ImageView closeIv, RelativeLayout closeRl) {
        super(countDownTime, interval);
        this.adManager = adManager;
        this.countDownTime = countDownTime;
        this.textView = textView;
        this.progressBar = progressBar;
        this.closeIv = closeIv;
        this.closeRl = closeRl;
        // A total above Integer.MAX_VALUE would overflow this cast; the 5000 ms the web-view ad
        // uses fits easily.
        progressBar.setMax((int) countDownTime);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up to whole seconds: with 4001 ms left, (4001 + 999) / 1000 shows 5; with 4000 ms
        // left it shows 4.
        textView.setText(String.valueOf((millisUntilFinished + 999) / 1000));
        // Shows elapsed time: with a 5000 ms timer and 3200 ms left, the bar sits at 1800 of 5000.
        progressBar.setProgress((int) (countDownTime - millisUntilFinished));
    }

    @Override
    public void onFinish() {
        progressBar.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
        closeIv.setVisibility(View.VISIBLE);
        // Raises the close container over its siblings, so the icon is drawn on top.
        closeRl.bringToFront();
    }
}
