package com.telnovo.full.fragments.login_flow.fragment_login;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telnovo.full.R;

/**
 * Fills the fragment's view fields from the inflated layout by resource id.
 */
public class LoginFragment_ViewBinding implements Unbinder {
    private LoginFragment target;

    /**
     * Every field assigned here is used by setupViews without null checks, so each id has to exist
     * in fragment_login. The quoted text names the field being bound.
     */
    public LoginFragment_ViewBinding(LoginFragment target, View source) {
        this.target = target;

        target.emailInputLayout = b_2.b(source, R.id.emailInputLayout, "field 'emailInputLayout'", TextInputLayout.class);
        target.passwordInputLayout = b_2.b(source, R.id.passwordInputLayout, "field 'passwordInputLayout'", TextInputLayout.class);
        target.emailEdit = b_2.b(source, R.id.emailEdit, "field 'emailEdit'", TextInputEditText.class);
        target.passwordEdit = b_2.b(source, R.id.passwordEdit, "field 'passwordEdit'", TextInputEditText.class);
        target.btnSignIn = b_2.b(source, R.id.btnSignIn, "field 'btnSignIn'", Button.class);
        target.btnSGoToSignUp = b_2.b(source, R.id.btnSGoToSignUp, "field 'btnSGoToSignUp'", TextView.class);
        target.facebookRl = b_2.b(source, R.id.facebookRl, "field 'facebookRl'", RelativeLayout.class);
        target.googleRl = b_2.b(source, R.id.googleRl, "field 'googleRl'", RelativeLayout.class);
        target.btnForgotPassword = b_2.b(source, R.id.btnForgotPassword, "field 'btnForgotPassword'", TextView.class);
        target.goBackBtn = b_2.b(source, R.id.goBackBtn, "field 'goBackBtn'", TextView.class);
    }
}
