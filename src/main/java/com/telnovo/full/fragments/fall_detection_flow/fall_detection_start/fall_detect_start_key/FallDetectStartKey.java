/*
 * Navigation key for the fall-detection start screen. create() returns a new key through the
 * AutoValue subclass, and createFragment() builds one FallDetectStartFragment per key object.
 */
package com.telnovo.full.fragments.fall_detection_flow.fall_detection_start.fall_detect_start_key;

import com.google.auto.value.AutoValue;
import com.telnovo.full.fragments.fall_detection_flow.fall_detection_start.FallDetectStartFragment;
import com.telnovo.full.simple_stack.base.BaseFragment;
import com.telnovo.full.simple_stack.base.BaseKey;

@AutoValue
public abstract class FallDetectStartKey extends BaseKey {

    public static FallDetectStartKey create() {
        return new AutoValue_FallDetectStartKey();
    }

    private FallDetectStartFragment fragment;

    @Override
    public BaseFragment createFragment() {
        // Built lazily and then reused. A key rebuilt from a Parcel is a new object, so it builds
        // its own fragment.
        if (fragment == null) {
            fragment = new FallDetectStartFragment();
        }
        return fragment;
    }
}
