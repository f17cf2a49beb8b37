/*
 * Assigns the result fragment's eight view fields from the inflated layout and clears them on
 * unbind. Each lookup must find a view of the named type, or findRequiredViewAsType throws with
 * the quoted field name in its message. So if a layout change drops or retypes one of these ids,
 * the failure happens at bind time rather than when the field is used. unbind takes the target,
 * clears the stored reference and then nulls every field, so a second call sees null and returns
 * at once.
 */
package com.telnovo.full.fragments.fall_detection_flow.fall_detection_result;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.telnovo.full.R;

import me.grantland.widget.AutofitTextView;

/**
 * Fills the fragment's fields from the inflated layout; it is created by ButterKnife.bind in
 * bindViews.
 */
public class FallDetectResultFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind so that the binding no longer holds the fragment.
   */
  private FallDetectResultFragment target;

  public FallDetectResultFragment_ViewBinding(FallDetectResultFragment target, View source) {
    this.target = target;

    target.tvCalibrationResultTitle = Utils.findRequiredViewAsType(source, R.id.tvCalibrationResultTitle, "field 'tvCalibrationResultTitle'", TextView.class);
    target.tvCalibrationResultSubTitle = Utils.findRequiredViewAsType(source, R.id.tvCalibrationResultSubTitle, "field 'tvCalibrationResultSubTitle'", TextView.class);
    target.btnStartCalibration = Utils.findRequiredViewAsType(source, R.id.btnStartCalibration, "field 'btnStartCalibration'", RelativeLayout.class);
    target.btnCalibrationResultOptions = Utils.findRequiredViewAsType(source, R.id.btnCalibrationResultOptions, "field 'btnCalibrationResultOptions'", TextView.class);
    target.tvCalibrationStopOptions = Utils.findRequiredViewAsType(source, R.id.tvCalibrationStopOptions, "field 'tvCalibrationStopOptions'", AutofitTextView.class);
    target.btnStopCalibration = Utils.findRequiredViewAsType(source, R.id.btnStopCalibration, "field 'btnStopCalibration'", RelativeLayout.class);
    // The fragment's onResume and onStop check this field for null, which is the case before
    // binding and after unbind.
    target.lottieFallDetectResult = Utils.findRequiredViewAsType(source, R.id.lottieFallDetectResult, "field 'lottieFallDetectResult'", LottieAnimationView.class);
    target.btnXiaomiIssues = Utils.findRequiredViewAsType(source, R.id.btnXiaomiIssues, "field 'btnXiaomiIssues'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FallDetectResultFragment target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;

    target.tvCalibrationResultTitle = null;
    target.tvCalibrationResultSubTitle = null;
    target.btnStartCalibration = null;
    target.btnCalibrationResultOptions = null;
    target.tvCalibrationStopOptions = null;
    target.btnStopCalibration = null;
    target.lottieFallDetectResult = null;
    target.btnXiaomiIssues = null;
  }
}
