/*
 * Fade-out end callback used by SelfieFragment.hideRecyclerView. After the animation, it marks the
 * list INVISIBLE, which toggleRecyclerView later checks to decide to fade it back in.
 */
package com.telnovo.full.fragments.fragment_selfie;

import android.animation.Animator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.YoYo;

class HideViewCallback implements YoYo.AnimatorCallback {
    final SelfieFragment fragment;
    final RecyclerView view;

    HideViewCallback(SelfieFragment fragment, RecyclerView recyclerView) {
        this.fragment = fragment;
        this.view = recyclerView;
    }

    public void call(Animator animator) {
        this.view.setVisibility(View.INVISIBLE);
    }
}
