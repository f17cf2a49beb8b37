/*
 * Completion callback of the scratch card: it fades the answer area in over 600 ms, and
 * ShowChoicesCallback makes the area visible when the animation ends.
 */
package com.telnovo.full.fragments.fragment_identify_game;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class ShowChoicesRunnable implements Runnable {
    final IdentifyGameFragment fragment;

    ShowChoicesRunnable(IdentifyGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        YoYo.with(Techniques.FadeIn).onEnd(new ShowChoicesCallback(this)).duration(600).playOn(this.fragment.triviaChoiceContainer);
    }
}
