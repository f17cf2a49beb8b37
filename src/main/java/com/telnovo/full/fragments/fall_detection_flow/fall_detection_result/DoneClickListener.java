/*
 * Click handler for Done while fall detection is already active. It pops navigation back to the
 * root through the main activity, then logs an analytics event whose screen, action and category
 * come from string resources.
 */
package com.telnovo.full.fragments.fall_detection_flow.fall_detection_result;

import android.view.View;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.main_activity.MainActivity;

class DoneClickListener implements View.OnClickListener {
  final FallDetectResultFragment fragment;

  /**
   *
   * Done listener in case fall detection work done
   *
   * @param fallDetectResultFragment
   */
  DoneClickListener(FallDetectResultFragment fallDetectResultFragment) {
    this.fragment = fallDetectResultFragment;
  }

  @Override
  public void onClick(View v) {
    MainActivity.getInstance(fragment.view.getContext()).popToRoot();
    // The label argument is null; only the screen, action and category strings are sent.
    App.logEvent(fragment.context.getResources().getString(R.string.ga_sc_fall_detect_start), fragment.context.getString(R.string.ga_action_done), fragment.context.getString(R.string.ga_ev_cat_fall), null);
  }
}
