/*
 * Navigation key for the fall-detection result screen, made through create() and turned into a
 * FallDetectResultFragment by createFragment().
 */
package com.telnovo.full.fragments.fall_detection_flow.fall_detection_result.fall_detect_result_key;

import com.google.auto.value.AutoValue;
import com.telnovo.full.fragments.fall_detection_flow.fall_detection_result.FallDetectResultFragment;
import com.telnovo.full.simple_stack.base.BaseFragment;
import com.telnovo.full.simple_stack.base.BaseKey;

@AutoValue
public abstract class FallDetectResultKey extends BaseKey {

    private FallDetectResultFragment fragment;

    public static FallDetectResultKey create() {
        return new AutoValue_FallDetectResultKey();
    }

    @Override
    public BaseFragment createFragment() {
        // Builds the fragment on the first call, so later calls on this same key return the
        // identical instance.
        if(fragment == null) {
            fragment = new FallDetectResultFragment();
        }
        return fragment;
    }
}
