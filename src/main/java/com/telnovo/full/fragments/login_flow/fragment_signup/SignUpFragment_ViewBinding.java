/*
 * Copies the sign-up layout's views into SignUpFragment's fields, and clears those fields again
 * when unbound.
 */
package com.telnovo.full.fragments.login_flow.fragment_signup;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telnovo.full.R;

public class SignUpFragment_ViewBinding implements Unbinder {

    private SignUpFragment target;

    /**
     * Looks up each of the eleven views by id under the given root and casts it to its field's
     * type. findRequiredViewAsType throws when a view is missing or of another type, naming the
     * field from the description string, so the layout must contain all eleven ids.
     */
    public SignUpFragment_ViewBinding(SignUpFragment target, View view) {
        this.target = target;
        target.emailInputLayout = Utils.findRequiredViewAsType(view, R.id.emailInputLayout, "field 'emailInputLayout'", TextInputLayout.class);
        target.passwordInputLayout = Utils.findRequiredViewAsType(view, R.id.passwordInputLayout, "field 'passwordInputLayout'", TextInputLayout.class);
        target.confirmPasswordInputLayout = Utils.findRequiredViewAsType(view, R.id.confirmPasswordInputLayout, "field 'confirmPasswordInputLayout'", TextInputLayout.class);
        target.nameInputLayout = Utils.findRequiredViewAsType(view, R.id.nameInputLayout, "field 'nameInputLayout'", TextInputLayout.class);
        target.emailEdit = Utils.findRequiredViewAsType(view, R.id.emailEdit, "field 'emailEdit'", TextInputEditText.class);
        target.passwordEdit = Utils.findRequiredViewAsType(view, R.id.passwordEdit, "field 'passwordEdit'", TextInputEditText.class);
        target.confirmPasswordEdit = Utils.findRequiredViewAsType(view, R.id.confirmPasswordEdit, "field 'confirmPasswordEdit'", TextInputEditText.class);
        target.nameEdit = Utils.findRequiredViewAsType(view, R.id.nameEdit, "field 'nameEdit'", TextInputEditText.class);
        target.btnSignUp = Utils.findRequiredViewAsType(view, R.id.btnSignUp, "field 'btnSignUp'", Button.class);
        target.btnGoToSignIn = Utils.findRequiredViewAsType(view, R.id.btnGoToSignIn, "field 'btnGoToSignIn'", TextView.class);
        target.goBackBtn = Utils.findRequiredViewAsType(view, R.id.goBackBtn, "field 'goBackBtn'", TextView.class);
    }

    /**
     * Clearing the fields drops the fragment's references to the old view hierarchy.
     */
    @Override
    public void unbind() {
        SignUpFragment target = this.target;
        // The first call clears target before touching the fields, so a second call finds it null
        // and returns.
        if (target == null) {
            return;
        }
        this.target = null;

        target.emailInputLayout = null;
        target.passwordInputLayout = null;
        target.confirmPasswordInputLayout = null;
        target.nameInputLayout = null;
        target.emailEdit = null;
        target.passwordEdit = null;
        target.confirmPasswordEdit = null;
        target.nameEdit = null;
        target.btnSignUp = null;
        target.btnGoToSignIn = null;
        target.goBackBtn = null;
    }
}
