package com.telnovo.full.fragments.login_flow.fragment_signup.signup_key;

import com.telnovo.full.fragments.login_flow.fragment_signup.SignUpFragment;
import com.telnovo.full.simple_stack.base.BaseKey;
import com.telnovo.full.simple_stack.base.BaseFragment;

public abstract class SignUpKey extends BaseKey {
    private SignUpFragment fragment;

    public static SignUpKey create() {
        return new AutoValue_SignUpKey();
    }

    @Override
    public BaseFragment createFragment() {
        // Kept, like LoginKey's, so the arguments LoginFragment sets on it reach the screen.
        if (fragment == null) {
            fragment = new SignUpFragment();
        }
        return fragment;
    }
}
