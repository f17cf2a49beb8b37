/*
 * Navigation key for the shake-calibration screen, made through create() and turned into a
 * FallDetectShakeFragment by createFragment().
 */
package com.telnovo.full.fragments.fall_detection_flow.fall_detection_shake.fall_detect_shake_key;

import com.google.auto.value.AutoValue;
import com.telnovo.full.fragments.fall_detection_flow.fall_detection_shake.FallDetectShakeFragment;
import com.telnovo.full.simple_stack.base.BaseFragment;
import com.telnovo.full.simple_stack.base.BaseKey;

@AutoValue
public abstract class FallDetectShakeKey extends BaseKey {

    private FallDetectShakeFragment fragment;

    public static FallDetectShakeKey create() {
        return new AutoValue_FallDetectShakeKey();
    }

    @Override
    public BaseFragment createFragment() {
        // Builds the fragment on the first call and returns that same instance on every later call
        // on this key.
        if(fragment == null) {
            fragment = new FallDetectShakeFragment();
        }
        return fragment;
    }
}
