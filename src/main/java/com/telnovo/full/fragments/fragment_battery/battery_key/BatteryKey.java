/*
 * Navigation key for the battery screen: createFragment builds one BatteryFragment on its first
 * call and returns that same instance on later calls to the same key.
 */
package com.telnovo.full.fragments.fragment_battery.battery_key;

import com.google.auto.value.AutoValue;
import com.telnovo.full.fragments.fragment_battery.BatteryFragment;
import com.telnovo.full.simple_stack.base.BaseFragment;
import com.telnovo.full.simple_stack.base.BaseKey;

@AutoValue
public abstract class BatteryKey extends BaseKey {

    /**
     * This is a plain field, not an AutoValue property, so the generated equality ignores it.
     */
    private BatteryFragment fragment;

    public static BatteryKey create() {
        return new AutoValue_BatteryKey();
    }

    @Override
    public BaseFragment createFragment() {
        if (fragment == null) {
            fragment = new BatteryFragment();
        }
        return fragment;
    }
}
