/*
 * Runs when the fade-out of the answer area ends and removes that area from layout, so the choices
 * stay hidden while the card is scratched.
 */
package com.telnovo.full.fragments.fragment_identify_game;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

class HideChoicesCallback implements YoYo.AnimatorCallback {

    final IdentifyGameFragment fragment;

    HideChoicesCallback(IdentifyGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Animator animator) {
        fragment.triviaChoiceContainer.setVisibility(View.GONE);
    }
}
