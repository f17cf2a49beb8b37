/*
 * Animator callback from CleanAnimationCallback that removes the loader from layout, reaching the
 * fragment through that callback's field rather than holding its own reference.
 */
package com.telnovo.full.fragments.fragment_cpu_cooler;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

class LoaderHideCallback implements YoYo.AnimatorCallback {
  final CleanAnimationCallback cleanCallback;

  LoaderHideCallback(CleanAnimationCallback cleanCallback) {
    this.cleanCallback = cleanCallback;
  }

  @Override public void call(Animator animator) {
      // Applied only after the 200 ms fade-out has finished playing.
      this.cleanCallback.fragment.progBarLoader.setVisibility(View.GONE);
  }
}
