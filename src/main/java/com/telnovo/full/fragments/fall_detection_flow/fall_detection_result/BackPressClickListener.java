package com.telnovo.full.fragments.fall_detection_flow.fall_detection_result;

import android.view.View;

import com.telnovo.full.activities.main_activity.MainActivity;

/**
 * Used on the retry screen when the calibration threshold was not reached.
 */
class BackPressClickListener implements View.OnClickListener {
  final FallDetectResultFragment fragment;

  /**
   * Event listener that performs a back press on the main activity
   *
   * @param fallDetectResultFragment
   */
  BackPressClickListener(FallDetectResultFragment fallDetectResultFragment) {
    this.fragment = fallDetectResultFragment;
  }

  @Override
  public void onClick(View v) {
    // Hands over to the activity's back handling instead of popping the stack directly.
    MainActivity.getInstance(fragment.view.getContext()).onBackPressed();
  }
}
