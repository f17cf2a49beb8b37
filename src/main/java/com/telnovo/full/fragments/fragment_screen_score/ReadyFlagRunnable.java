package com.telnovo.full.fragments.fragment_screen_score;

/**
 * Turns sharing on when run. Nothing in this class ever turns it back off.
 */
class ReadyFlagRunnable implements Runnable {
    final ScreenScoreFragment fragment;

    ReadyFlagRunnable(ScreenScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.shareEnabled = true;
    }
}
