/*
 * Holds no form state. Each validator is a pure check on the string it is given, and the two
 * lifecycle calls only pass through to SignUpView.
 */
package com.telnovo.full.fragments.login_flow.fragment_signup;

import com.telnovo.full.fragments.login_flow.fragment_login.LoginPresenter;
import com.telnovo.full.simple_stack.base.BasePresenter;

/**
 * Forwards the sign-up screen's set-up to SignUpView and validates the form's fields.
 */
public class SignUpPresenter extends BasePresenter {

    /** Firebase accepts no shorter password. */
    static final int MIN_PASSWORD_LENGTH = 6;

    private SignUpView view;

    public SignUpPresenter(SignUpView view) {
        this.view = view;
    }

    /** Called once the views are bound: the arguments decide whether back is offered. */
    public void onViewReady() {
        view.readArguments();
    }

    /** Login is forced, so the screen can't be left with back. */
    public void onForceLogin() {
        view.hideBackButton();
    }

    /** The login screen's rule. */
    boolean isValidEmail(String email) {
        return LoginPresenter.isValidEmail(email);
    }

    boolean isValidPassword(String password) {
        // Null fails before length is called. Otherwise the boundary is inclusive: 5 characters
        // fail and 6 pass.
        return password != null && password.length() >= MIN_PASSWORD_LENGTH;
    }

    /** A name needs at least one character besides spaces. */
    boolean isValidName(String name) {
        // Null fails before trim is reached. For example, "  " trims to empty and fails, while " a
        // " passes.
        return name != null && !name.trim().isEmpty();
    }
}
