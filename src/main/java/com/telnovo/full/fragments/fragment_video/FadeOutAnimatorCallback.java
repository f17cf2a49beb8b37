/*
 * Runs when the score bar's fade-out animation ends: it hides the bar, its percentage label and
 * the caption, then makes the confirm control clickable again.
 */
package com.telnovo.full.fragments.fragment_video;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

class FadeOutAnimatorCallback implements YoYo.AnimatorCallback {
    final VideoFragment fragment;

    FadeOutAnimatorCallback(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Animator animator) {
        fragment.progressBlur.setVisibility(View.GONE);
        fragment.blurPerc.setVisibility(View.GONE);
        fragment.textSharpness.setVisibility(View.GONE);
        // On the success path, this is the point where confirm stops being disabled.
        fragment.showConfirmButton();
    }
}
