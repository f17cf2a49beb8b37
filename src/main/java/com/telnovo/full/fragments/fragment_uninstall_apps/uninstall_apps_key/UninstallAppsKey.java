/*
 * Key for the uninstall-apps screen: AutoValue supplies the concrete subclass, and createFragment
 * builds one UninstallAppsFragment on first call and returns that same instance afterwards.
 */
package com.telnovo.full.fragments.fragment_uninstall_apps.uninstall_apps_key;

import com.google.auto.value.AutoValue;
import com.telnovo.full.fragments.fragment_uninstall_apps.UninstallAppsFragment;
import com.telnovo.full.simple_stack.base.BaseKey;

@AutoValue
public abstract class UninstallAppsKey extends BaseKey {

    public static UninstallAppsKey create() {
        return new AutoValue_UninstallAppsKey();
    }

    private UninstallAppsFragment fragment;


    @Override
    public UninstallAppsFragment createFragment() {
        // Caching here means arguments set on the returned fragment survive later createFragment
        // calls on this key.
        if (fragment == null) {
            fragment = new UninstallAppsFragment();
        }
        return fragment;
    }
}
