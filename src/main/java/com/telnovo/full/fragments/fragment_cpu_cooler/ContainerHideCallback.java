package com.telnovo.full.fragments.fragment_cpu_cooler;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

class ContainerHideCallback implements YoYo.AnimatorCallback {
  final CoolerFragment fragment;

  ContainerHideCallback(CoolerFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void call(Animator animator) {
    // It runs when the fade-out ends, so the container stops taking up space.
    this.fragment.containerStartClean.setVisibility(View.GONE);
  }
}
