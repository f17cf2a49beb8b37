/*
 * Ends the fade-in of the answer area by making it visible, undoing the GONE set by
 * HideChoicesCallback so the buttons can be tapped.
 */
package com.telnovo.full.fragments.fragment_identify_game;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

class ShowChoicesCallback implements YoYo.AnimatorCallback {
    final ShowChoicesRunnable parent;

    ShowChoicesCallback(ShowChoicesRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void call(Animator animator) {
        parent.fragment.triviaChoiceContainer.setVisibility(View.VISIBLE);
    }
}
