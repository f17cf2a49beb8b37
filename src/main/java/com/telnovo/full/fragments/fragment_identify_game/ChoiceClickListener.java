/*
 * Handles a tap on one of the four answer buttons: it records the pick, locks all buttons, marks
 * the right and wrong answers and schedules the score screen.
 */
package com.telnovo.full.fragments.fragment_identify_game;

import android.view.View;

class ChoiceClickListener implements View.OnClickListener {
    final IdentifyGameFragment fragment;
    final int index;

    ChoiceClickListener(IdentifyGameFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        fragment.choiceButtons[index].setSelected(!fragment.choiceButtons[index].isSelected());

        fragment.selectedIndex = index;

        fragment.disableChoices();

        if (fragment.selectedIndex != fragment.correctIndex) {
            fragment.choiceButtons[fragment.selectedIndex].setIsIncorrect(true);
        }

        fragment.choiceButtons[this.fragment.correctIndex].setIsCorrect(true);

        // The three-second delay keeps the marked answers on screen; onDestroy clears this
        // handler, so the run is dropped if the fragment is destroyed first.
        fragment.delayHandler.postDelayed(new ScoreScreenRunnable(this), 3_000);
    }
}
