/*
 * Click handler that opens the permissions fix screen by navigating the main activity to a new
 * FallDetectPermissionsKey, with no logging. The result screen attaches it on Xiaomi devices after
 * a successful calibration.
 */
package com.telnovo.full.fragments.fall_detection_flow.fall_detection_result;

import android.view.View;

import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.fragments.fall_detection_flow.fall_detection_fix_issues.fall_detect_permissions_key.FallDetectPermissionsKey;

class XiaomiIssuesClickListener implements View.OnClickListener {
  final FallDetectResultFragment fragment;

  /**
   *
   * Event listener that opens the permissions fix screen
   *
   * @param fallDetectResultFragment
   */
  XiaomiIssuesClickListener(FallDetectResultFragment fallDetectResultFragment) {
    this.fragment = fallDetectResultFragment;
  }

  @Override
  public void onClick(View v) {
    MainActivity
        .getInstance(fragment.view.getContext())
        .goToKey(FallDetectPermissionsKey.create());
  }
}
