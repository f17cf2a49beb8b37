/*
 * Fade-in start callback used by SelfieFragment.showRecyclerView. It sets the list VISIBLE as the
 * animation begins, so the fade is visible and toggleRecyclerView's next click hides it.
 */
package com.telnovo.full.fragments.fragment_selfie;

import android.animation.Animator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.YoYo;

class ShowViewCallback implements YoYo.AnimatorCallback {
    final SelfieFragment fragment;
    final RecyclerView view;

    ShowViewCallback(SelfieFragment fragment, RecyclerView recyclerView) {
        this.fragment = fragment;
        this.view = recyclerView;
    }

    public void call(Animator animator) {
        this.view.setVisibility(View.VISIBLE);
    }
}
