/*
 * Navigation key for the cooler screen, created as an AutoValue_CoolerKey. createFragment builds a
 * CoolerFragment the first time and returns that same instance on later calls on the same key
 * object.
 */
package com.telnovo.full.fragments.fragment_cpu_cooler.cooler_key;

import com.google.auto.value.AutoValue;
import com.telnovo.full.fragments.fragment_cpu_cooler.CoolerFragment;
import com.telnovo.full.simple_stack.base.BaseKey;

@AutoValue
public abstract class CoolerKey extends BaseKey {
    private CoolerFragment fragment;

    public static CoolerKey create() {
        return new AutoValue_CoolerKey();
    }

    @Override
    public CoolerFragment createFragment() {
        if (fragment == null) {
            fragment = new CoolerFragment();
        }
        return fragment;
    }
}
