/*
 * Binds the login layout's views onto LoginFragment's package-private fields and clears them
 * again. The constructor looks up each required id and casts it to the field's type. unbind drops
 * the target and nulls every field, so the fragment keeps no references to old views.
 */
package com.telnovo.full.fragments.login_flow.fragment_login;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telnovo.full.R;

public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null afterwards marks the bindings as already released.
     */
    private LoginFragment target;

    /**
     * Every field assigned here is used by initContent without null checks, so each id has to exist
     * in fragment_login. The quoted text names the field being bound.
     */
    public LoginFragment_ViewBinding(LoginFragment target, View source) {
        this.target = target;

        target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.emailInputLayout, "field 'emailInputLayout'", TextInputLayout.class);
        target.passwordInputLayout = Utils.findRequiredViewAsType(source, R.id.passwordInputLayout, "field 'passwordInputLayout'", TextInputLayout.class);
        target.emailEdit = Utils.findRequiredViewAsType(source, R.id.emailEdit, "field 'emailEdit'", TextInputEditText.class);
        target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.passwordEdit, "field 'passwordEdit'", TextInputEditText.class);
        target.btnSignIn = Utils.findRequiredViewAsType(source, R.id.btnSignIn, "field 'btnSignIn'", Button.class);
        target.btnSGoToSignUp = Utils.findRequiredViewAsType(source, R.id.btnSGoToSignUp, "field 'btnSGoToSignUp'", TextView.class);
        target.facebookRl = Utils.findRequiredViewAsType(source, R.id.facebookRl, "field 'facebookRl'", RelativeLayout.class);
        target.googleRl = Utils.findRequiredViewAsType(source, R.id.googleRl, "field 'googleRl'", RelativeLayout.class);
        target.btnForgotPassword = Utils.findRequiredViewAsType(source, R.id.btnForgotPassword, "field 'btnForgotPassword'", TextView.class);
        target.goBackBtn = Utils.findRequiredViewAsType(source, R.id.goBackBtn, "field 'goBackBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginFragment target = this.target;
        // A second unbind call fails here instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so any later unbind call hits the
        // check above.
        this.target = null;

        target.emailInputLayout = null;
        target.passwordInputLayout = null;
        target.emailEdit = null;
        target.passwordEdit = null;
        target.btnSignIn = null;
        target.btnSGoToSignUp = null;
        target.facebookRl = null;
        target.googleRl = null;
        target.btnForgotPassword = null;
        target.goBackBtn = null;
    }
}
