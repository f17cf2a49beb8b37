/*
 * Navigation key for the storage screen, with the concrete class generated by AutoValue.
 * createFragment builds a StorageFragment on its first call and returns that same instance on each
 * later call for this key.
 */
package com.telnovo.full.fragments.fragment_storage.storage_key;

import com.google.auto.value.AutoValue;
import com.telnovo.full.fragments.fragment_storage.StorageFragment;
import com.telnovo.full.simple_stack.base.BaseFragment;
import com.telnovo.full.simple_stack.base.BaseKey;

@AutoValue
public abstract class StorageKey extends BaseKey {

    public static StorageKey create() {
        return new AutoValue_StorageKey();
    }

    private StorageFragment fragment;

    @Override
    public BaseFragment createFragment() {
        if (fragment == null){
            fragment = new StorageFragment();
        }
        return fragment;
    }
}
