package com.telnovo.full.fragments.fragment_cpu_cooler;

import android.animation.Animator;

import com.daimajia.androidanimations.library.YoYo;

class ScanStartCallback implements YoYo.AnimatorCallback {
  final CoolerFragment fragment;

  ScanStartCallback(CoolerFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void call(Animator animator) {
    // 8 is View.GONE. The loader fade-in begins only after the start container is hidden.
    this.fragment.containerStartClean.setVisibility(8);
    this.fragment.playLoaderFadeIn();
  }
}
