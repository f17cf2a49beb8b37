/*
 * Navigation key for the RAM screen. create returns a new AutoValue_RamKey, and createFragment
 * hands back a RamFragment held by this key.
 */
package com.telnovo.full.fragments.fragment_clean_ram.ram_key;

import com.telnovo.full.fragments.fragment_clean_ram.RamFragment;
import com.telnovo.full.simple_stack.base.BaseFragment;
import com.telnovo.full.simple_stack.base.BaseKey;

public abstract class RamKey extends BaseKey {
    private RamFragment fragment;
    public static RamKey create(){
        return new AutoValue_RamKey();
    }

    @Override
    public BaseFragment createFragment() {
        // The fragment is built on the first call only, so later calls on the same key return the
        // same instance.
        if (fragment==null){
            fragment = new RamFragment();
        }
        return fragment;
    }
}
