/*
 * Start callback for the loader fade-in in showLoader. playLoaderFadeIn uses ProgressResetCallback
 * instead, which writes "0%" rather than "0".
 */
package com.telnovo.full.fragments.fragment_cpu_cooler;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

class LoaderShowCallback implements YoYo.AnimatorCallback {
  final CoolerFragment fragment;

  LoaderShowCallback(CoolerFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void call(Animator animator) {
    // Set as the fade-in starts, with the label reset to "0".
    this.fragment.progBarLoader.setVisibility(View.VISIBLE);
    this.fragment.progressBarTv.setText("0");
  }
}
