/*
 * Countdown shown while recording. Each tick writes the whole seconds left, rounded down, to the
 * presenter's view; 20500 ms left shows 20. Finishing does nothing.
 */
package com.telnovo.full.fragments.fragment_video_recorder;

import android.os.CountDownTimer;

class RecordCountDownTimer extends CountDownTimer {
    final VideoRecPresenter presenter;

    RecordCountDownTimer(VideoRecPresenter presenter, long start, long interval) {
        super(start, interval);
        this.presenter = presenter;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        int countDown = (int) (millisUntilFinished / 1000);
        presenter.view.showTimer(countDown);
    }

    @Override
    public void onFinish() {

    }
}
