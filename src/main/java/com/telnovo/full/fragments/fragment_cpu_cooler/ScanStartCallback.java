package com.telnovo.full.fragments.fragment_cpu_cooler;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

class ScanStartCallback implements YoYo.AnimatorCallback {
  final CoolerFragment fragment;

  ScanStartCallback(CoolerFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void call(Animator animator) {
    // The loader fade-in begins only after the start container is hidden.
    this.fragment.containerStartClean.setVisibility(View.GONE);
    this.fragment.playLoaderFadeIn();
  }
}
