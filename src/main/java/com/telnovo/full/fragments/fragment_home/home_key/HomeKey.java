/*
 * Navigation key for the home screen, made through create and backed by an AutoValue subclass;
 * createFragment builds a HomeFragment on its first call and hands back that same instance on
 * later calls.
 */
package com.telnovo.full.fragments.fragment_home.home_key;

import com.google.auto.value.AutoValue;
import com.telnovo.full.fragments.fragment_home.HomeFragment;
import com.telnovo.full.simple_stack.base.BaseFragment;
import com.telnovo.full.simple_stack.base.BaseKey;

@AutoValue
public abstract class HomeKey extends BaseKey {
    private HomeFragment fragment;

    public static HomeKey create() {
        return new AutoValue_HomeKey();
    }

    @Override
    public BaseFragment createFragment() {
        if (fragment == null) {
            fragment = new HomeFragment();
        }
        return fragment;
    }
}
