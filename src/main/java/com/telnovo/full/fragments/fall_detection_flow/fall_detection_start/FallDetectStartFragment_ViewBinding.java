/*
 * Binds the start fragment's button and animation fields to their layout views by id, and clears
 * them again on unbind.
 */
package com.telnovo.full.fragments.fall_detection_flow.fall_detection_start;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.telnovo.full.R;

public class FallDetectStartFragment_ViewBinding implements Unbinder {
  private FallDetectStartFragment target;

  public FallDetectStartFragment_ViewBinding(FallDetectStartFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or if the view is of another
    // class.
    target.btnStartCalibration = Utils.findRequiredViewAsType(source, R.id.btnStartCalibration, "field 'btnStartCalibration'", RelativeLayout.class);
    target.lottieFallDetectStart = Utils.findRequiredViewAsType(source, R.id.lottieFallDetectStart, "field 'lottieFallDetectStart'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    FallDetectStartFragment target = this.target;
    // A second unbind fails fast rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnStartCalibration = null;
    target.lottieFallDetectStart = null;
  }
}
