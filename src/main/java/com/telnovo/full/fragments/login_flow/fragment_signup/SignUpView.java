/*
 * Screen operations that a presenter holding this view can call, beyond those in BaseView.
 */
package com.telnovo.full.fragments.login_flow.fragment_signup;

import com.telnovo.full.simple_stack.base.BaseView;

public interface SignUpView extends BaseView {
    void hideBackButton();
    void readArguments();
    void goBack();
}
