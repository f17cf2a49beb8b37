/*
 * Start callback for the loader half of playLoaderFadeIn; ProgressResetCallback handles the label
 * in the paired animation, so this one only shows the loader.
 */
package com.telnovo.full.fragments.fragment_cpu_cooler;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

class LoaderVisibleCallback implements YoYo.AnimatorCallback {
  final CoolerFragment fragment;

  LoaderVisibleCallback(CoolerFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void call(Animator animator) {
    // Set as the 250 ms loader fade-in starts.
    this.fragment.progBarLoader.setVisibility(View.VISIBLE);
  }
}
