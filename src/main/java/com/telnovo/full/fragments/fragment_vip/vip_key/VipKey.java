/*
 * Navigation key for the subscription screen: create() returns a new key, and createFragment()
 * supplies its VipFragment.
 */
package com.telnovo.full.fragments.fragment_vip.vip_key;

import com.google.auto.value.AutoValue;
import com.telnovo.full.fragments.fragment_vip.VipFragment;
import com.telnovo.full.simple_stack.base.BaseFragment;
import com.telnovo.full.simple_stack.base.BaseKey;

@AutoValue
public abstract class VipKey extends BaseKey {
    private VipFragment fragment;

    public static VipKey create() {
        return new AutoValue_VipKey();

    }

    @Override
    public BaseFragment createFragment() {

        // The fragment is built on the first request and cached in the key, so repeated calls
        // return the same fragment.
        if (fragment == null) {
            fragment = new VipFragment();

        }

        return fragment;
    }
}
