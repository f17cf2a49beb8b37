/*
 * Navigation key for the selfie screen, built through create, whose createFragment hands out one
 * lazily made SelfieFragment.
 */
package com.telnovo.full.fragments.fragment_selfie.selfie_key;

import com.google.auto.value.AutoValue;
import com.telnovo.full.fragments.fragment_selfie.SelfieFragment;
import com.telnovo.full.simple_stack.base.BaseFragment;
import com.telnovo.full.simple_stack.base.BaseKey;

@AutoValue
public abstract class SelfieKey extends BaseKey {
    private SelfieFragment fragment;

    public static SelfieKey create() {
        return new AutoValue_SelfieKey();
    }

    @Override
    public BaseFragment createFragment() {
        // The fragment is made on the first call only, so later calls on this key return the same
        // cached instance.
        if (fragment == null){
            fragment = new SelfieFragment();
        }
        return fragment;
    }
}
