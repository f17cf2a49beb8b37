/*
 * Writes true into the fragment's shareEnabled field when run, so sharing unlocks at whatever
 * moment the runnable is executed.
 */
package com.telnovo.full.fragments.fragment_screen_score;

/**
 * Turns sharing on when run. Nothing in this class ever turns it back off.
 */
class EnableShareRunnable implements Runnable {
    final ScreenScoreFragment fragment;

    EnableShareRunnable(ScreenScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.shareEnabled = true;
    }
}
