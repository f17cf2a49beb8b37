/*
 * Click handler that pops the main activity's navigation back to the root without logging. The
 * result screen uses it for Done after a successful calibration.
 */
package com.telnovo.full.fragments.fall_detection_flow.fall_detection_result;

import android.view.View;

import com.telnovo.full.activities.main_activity.MainActivity;

class ReturnClickListener implements View.OnClickListener {
  final FallDetectResultFragment fragment;

  /**
   *
   * Event listener that returns back to the root
   *
   * @param fallDetectResultFragment
   */
  ReturnClickListener(FallDetectResultFragment fallDetectResultFragment) {
    this.fragment = fallDetectResultFragment;
  }

  @Override
  public void onClick(View v) {
    MainActivity.getInstance(fragment.view.getContext()).popToRoot();
  }
}
