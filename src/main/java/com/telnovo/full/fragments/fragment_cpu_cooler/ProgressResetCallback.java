/*
 * Start callback for the label half of playLoaderFadeIn. It resets the text to "0%" and shows it
 * before the fade runs, so no earlier count appears.
 */
package com.telnovo.full.fragments.fragment_cpu_cooler;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

class ProgressResetCallback implements YoYo.AnimatorCallback {
  final CoolerFragment fragment;

  ProgressResetCallback(CoolerFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void call(Animator animator) {
    this.fragment.progressBarTv.setText("0%");
    this.fragment.progressBarTv.setVisibility(View.VISIBLE);
  }
}
