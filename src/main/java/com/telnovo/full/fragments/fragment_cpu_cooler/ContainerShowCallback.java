/*
 * Start callback for the container fade-in in CleanAnimationCallback. It makes the start container
 * visible before the fade runs, reaching the fragment through that callback's field.
 */
package com.telnovo.full.fragments.fragment_cpu_cooler;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

class ContainerShowCallback implements YoYo.AnimatorCallback {
  final CleanAnimationCallback cleanCallback;

  ContainerShowCallback(CleanAnimationCallback cleanCallback) {
    this.cleanCallback = cleanCallback;
  }

  @Override public void call(Animator animator) {
    this.cleanCallback.fragment.containerStartClean.setVisibility(View.VISIBLE);
  }
}
