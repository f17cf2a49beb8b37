/*
 * Click handler that opens the permissions fix screen. It asks the main activity to navigate to a
 * new FallDetectPermissionsKey and then logs an analytics event. The result screen attaches it in
 * the active state on Xiaomi devices, and the key's createFragment supplies the screen that is
 * shown.
 */
package com.telnovo.full.fragments.fall_detection_flow.fall_detection_result;

import android.view.View;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.fragments.fall_detection_flow.fall_detection_fix_issues.fall_detect_permissions_key.FallDetectPermissionsKey;

class FixPermissionsClickListener implements View.OnClickListener {
  final FallDetectResultFragment fragment;

  /**
   *
   * Event listener that opens the permissions fix screen
   *
   * @param fallDetectResultFragment
   */
  FixPermissionsClickListener(FallDetectResultFragment fallDetectResultFragment) {
    this.fragment = fallDetectResultFragment;
  }

  @Override
  public void onClick(View v) {
    // Navigation is requested before the event is logged, using the view's context to find the
    // main activity.
    MainActivity.getInstance(fragment.view.getContext()).goToKey(FallDetectPermissionsKey.create());
    App.logEvent(fragment.context.getResources().getString(R.string.ga_sc_fall_detect_start), fragment.context.getString(R.string.ga_action_fix), fragment.context.getString(R.string.ga_ev_cat_fall), null);
  }
}
