/*
 * Runs when the progress label's flash ends, swapping the loader for the start controls.
 */
package com.telnovo.full.fragments.fragment_cpu_cooler;

import android.animation.Animator;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class CleanAnimationCallback implements YoYo.AnimatorCallback {
  final CoolerFragment fragment;

  CleanAnimationCallback(CoolerFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void call(Animator animator) {
    // The loader and label fade out over 200 and 100 ms while the start container and scan button
    // fade in over 400 ms. LoaderHideCallback sets the loader GONE once its fade finishes, and
    // ContainerShowCallback shows the container as its fade starts.
    YoYo.with(Techniques.FadeOut).duration(200).onEnd(new LoaderHideCallback(this)).playOn(fragment.progBarLoader);
    YoYo.with(Techniques.FadeOut).duration(100).playOn(fragment.progressBarTv);
    YoYo.with(Techniques.FadeIn).duration(400).onStart(new ContainerShowCallback(this)).playOn(fragment.containerStartClean);
    YoYo.with(Techniques.FadeIn).duration(400).playOn(fragment.btnScanClean);
  }
}
