/*
 * Binds the shake fragment's animation and progress-bar fields to their layout views by id, and
 * clears them on unbind.
 */
package com.telnovo.full.fragments.fall_detection_flow.fall_detection_shake;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.telnovo.full.R;

public class FallDetectShakeFragment_ViewBinding implements Unbinder {
  private FallDetectShakeFragment target;

  public FallDetectShakeFragment_ViewBinding(FallDetectShakeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or if the view is not of the
    // given class.
    target.animShake = Utils.findRequiredViewAsType(source, R.id.animShake, "field 'animShake'", LottieAnimationView.class);
    target.pbShakeTimer = Utils.findRequiredViewAsType(source, R.id.pbShakeTimer, "field 'pbShakeTimer'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FallDetectShakeFragment target = this.target;
    // A second unbind fails fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animShake = null;
    target.pbShakeTimer = null;
  }
}
