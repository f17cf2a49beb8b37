package com.telnovo.full.fragments.fragment_cpu_cooler;

import android.animation.Animator;

import com.daimajia.androidanimations.library.YoYo;

class LoaderVisibleCallback implements YoYo.AnimatorCallback {
  final CoolerFragment fragment;

  LoaderVisibleCallback(CoolerFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void call(Animator animator) {
    // 0 is View.VISIBLE, set as the 250 ms loader fade-in starts.
    this.fragment.progBarLoader.setVisibility(0);
  }
}
