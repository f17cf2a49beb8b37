/*
 * Runs at the end of the description's fade-out and removes the text from layout; the isAdded
 * check skips the view when the fragment has left its activity in the meantime.
 */
package com.telnovo.full.fragments.fragment_identify_game;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

class HideDescriptionCallback implements YoYo.AnimatorCallback {
    final ScratchProgressListener parent;

    HideDescriptionCallback(ScratchProgressListener parent) {
        this.parent = parent;
    }

    @Override
    public void call(Animator animator) {
        if (this.parent.fragment.isAdded())
            this.parent.fragment.scratchDescriptionTv.setVisibility(View.GONE);
    }
}
