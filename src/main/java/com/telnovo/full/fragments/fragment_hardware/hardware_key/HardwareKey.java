/*
 * Navigation key for the hardware screen. create() returns the concrete key, and createFragment
 * builds a HardwareFragment on its first call, then hands back that same instance on every later
 * call to the same key.
 */
package com.telnovo.full.fragments.fragment_hardware.hardware_key;

import com.telnovo.full.fragments.fragment_hardware.HardwareFragment;
import com.telnovo.full.simple_stack.base.BaseKey;

public abstract class HardwareKey extends BaseKey {

    public static HardwareKey create() {
        return new AutoValue_HardwareKey();
    }

    /**
     * Cached on the key itself, so repeated createFragment calls on one key never build a second
     * fragment.
     */
    private HardwareFragment fragment;

    @Override
    public HardwareFragment createFragment() {
        if (fragment == null) {
            fragment = new HardwareFragment();
        }
        return fragment;
    }

}
