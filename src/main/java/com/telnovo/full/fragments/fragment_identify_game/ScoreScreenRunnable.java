/*
 * Delayed task posted by the answer click; when it runs, it opens the score screen through the
 * listener's fragment.
 */
package com.telnovo.full.fragments.fragment_identify_game;

class ScoreScreenRunnable implements Runnable {
    final ChoiceClickListener listener;

    ScoreScreenRunnable(ChoiceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.fragment.showScoreScreen();
    }
}
