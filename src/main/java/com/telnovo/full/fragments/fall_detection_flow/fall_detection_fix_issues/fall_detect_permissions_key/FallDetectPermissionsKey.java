/*
 * Navigation key for the permissions fix screen. AutoValue generates the concrete class, create
 * returns a new instance, and createFragment builds a new FallDetectPermissionsFragment on each
 * call.
 */
package com.telnovo.full.fragments.fall_detection_flow.fall_detection_fix_issues.fall_detect_permissions_key;

import com.google.auto.value.AutoValue;
import com.telnovo.full.fragments.fall_detection_flow.fall_detection_fix_issues.FallDetectPermissionsFragment;
import com.telnovo.full.simple_stack.base.BaseFragment;
import com.telnovo.full.simple_stack.base.BaseKey;

@AutoValue
public abstract class FallDetectPermissionsKey extends BaseKey {

  public static FallDetectPermissionsKey create() {
    return new AutoValue_FallDetectPermissionsKey();
  }

  @Override
  public BaseFragment createFragment() {
    return new FallDetectPermissionsFragment();
  }
}
