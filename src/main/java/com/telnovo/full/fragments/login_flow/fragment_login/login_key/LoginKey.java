/*
 * Navigation key for the login screen. create returns the generated AutoValue_LoginKey, and
 * createFragment builds one LoginFragment the first time it is called and returns that same
 * instance on every later call.
 */
package com.telnovo.full.fragments.login_flow.fragment_login.login_key;

import com.telnovo.full.fragments.login_flow.fragment_login.LoginFragment;
import com.telnovo.full.simple_stack.base.BaseKey;
import com.telnovo.full.simple_stack.base.BaseFragment;

public abstract class LoginKey extends BaseKey {
    private LoginFragment fragment;

    public static LoginKey create() {
        return new AutoValue_LoginKey();
    }

    @Override
    public BaseFragment createFragment() {
        if (fragment == null) {
            fragment = new LoginFragment();
        }
        return fragment;
    }
}
