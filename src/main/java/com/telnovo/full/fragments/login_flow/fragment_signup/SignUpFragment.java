/*
 * Runs the sign-up screen. A tap on the sign-up button validates the email, password, confirmation
 * and name fields, creates a Firebase account with the email and password, sets the display name,
 * restores the session user and pops navigation to the root. The presenter must exist before
 * readArguments and initContent run, since both call it without a null check, and it decides which
 * email, password and name values count as valid. A loader dialog covers the request:
 * hideLoaderDelayed keeps it up after quick replies, and onStop cancels that pending hide and
 * dismisses it. Failures show a Snackbar whose text getErrorMessage picks.
 */
package com.telnovo.full.fragments.login_flow.fragment_signup;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.dialogs.CustomNativeLoader;
import com.telnovo.full.fragments.login_flow.fragment_login.login_key.LoginKey;
import com.telnovo.full.simple_stack.base.BaseFragment;
import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.ActivityUtils;
import com.telnovo.full.utils.AppConstants;
import com.telnovo.full.utils.DebugLog;
import com.telnovo.full.utils.DialogUtils;
import com.telnovo.full.utils.Prefs;

public class SignUpFragment extends BaseFragment implements SignUpView {

    /**
     * These view fields are assigned by SignUpFragment_ViewBinding, which ButterKnife.bind in
     * bindViews creates, so they are null until bindViews runs. They are package-private so that
     * class can write them.
     */
    TextInputLayout emailInputLayout;

    TextInputLayout passwordInputLayout;

    TextInputLayout confirmPasswordInputLayout;

    TextInputLayout nameInputLayout;

    TextInputEditText emailEdit;

    TextInputEditText passwordEdit;

    TextInputEditText confirmPasswordEdit;

    TextInputEditText nameEdit;

    Button btnSignUp;

    TextView btnGoToSignIn;


    TextView goBackBtn;

    private SignUpPresenter presenter;
    /**
     * Created in initContent and dropped in onStop, so it is null outside that window.
     */
    private CustomNativeLoader loader;
    /**
     * Wall-clock time when the last account request started; hideLoaderDelayed measures from it.
     */
    private long lastSignUpAttempt;
    /**
     * Set only while a delayed loader dismiss is pending, so onStop can cancel it.
     */
    private Handler handler;
    private boolean forceLogin;

    @Override
    protected String getScreenName() {
        return SignUpFragment.class.getSimpleName();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void bindViews() {
        ButterKnife.bind(this, super.rootView);
    }

    @Override
    public void createPresenter() {
        presenter = new SignUpPresenter(this);
    }

    @Override
    public void goBack() {
        if (ActivityUtils.isActivityValid(getActivity())) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void readArguments() {
        if (isAdded() && getArguments() != null) {
            // A missing argument reads as false. Forced login runs when either the stored
            // preference or this argument is true; for example, preference false and argument true
            // still calls onForceLogin.
            forceLogin = getArguments().getBoolean(AppConstants.promptUserToLoginArg);
            if (Prefs.getBoolean("force_login_key", false) || forceLogin) {
                presenter.onForceLogin();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing every pending message stops the delayed dismiss from running after the screen
        // is stopped.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (loader != null) {
            // The loader is not rebuilt until initContent runs again.
            loader.dismiss();
            loader = null;
        }
    }

    // Keeps the loader visible a little longer when the request finished quickly
    private void hideLoaderDelayed() {
        // The delay is a fixed 2000 ms, not the time left until 2000 ms have passed. A request
        // started at t=0 that finishes at t=500 ms schedules the dismiss for t=2500 ms; one that
        // finishes at t=3000 ms dismisses at once.
        if ((System.currentTimeMillis() - lastSignUpAttempt) < 2000) {
            handler = new Handler();
            handler.postDelayed(() -> {
                // The fragment may have been detached during the wait, so the dismiss runs only
                // while it is still added.
                if (this.isAdded()) {
                    DialogUtils.dismissDialog((AppCompatActivity) getActivity(), loader);
                }
            }, 2000);
        }
        else if (loader != null) {
            loader.dismiss();
        }
    }

    @Override
    public void hideBackButton() {
        if (this.isAdded()) {
            goBackBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sign_up;
    }

    @Override
    protected void initContent(Bundle screenState) {
        presenter.onViewReady();
        // Init custom loader
        loader = new CustomNativeLoader(MainActivity.getInstance(this.rootView.getContext()));
        // Non-cancelable, so the user cannot close it while the account request runs;
        // hideLoaderDelayed and onStop close it instead.
        loader.setCancelable(false);

        btnSignUp.setOnClickListener(createSignUpListener());

        // Done on the last field goes through the same click handler, so it runs the same
        // validation as a tap. Returning false leaves the action unconsumed.
        confirmPasswordEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                btnSignUp.performClick();
            }
            return false;
        });

        btnGoToSignIn.setOnClickListener(v ->
                MainActivity.getInstance(this.rootView.getContext()).replaceTopKey(LoginKey.create()));

        goBackBtn.setOnClickListener(v ->
                MainActivity.getInstance(this.rootView.getContext()).onBackPressed());
    }

    /**
     * Every check runs even after an earlier one fails, so all field errors show at once, and old
     * errors are cleared first. A later check on the same field replaces the earlier message. With
     * password "abc" and an empty confirmation, confirmPassword stays empty and gets the mandatory
     * error, then the mismatch check overwrites it with passwords_dont_match.
     */
    private View.OnClickListener createSignUpListener() {
        return view -> {
            String mail = "";
            String password = "";
            String confirmPassword = "";
            String fullName = "";

            boolean errorFound = false;

            emailInputLayout.setError(null);
            passwordInputLayout.setError(null);
            confirmPasswordInputLayout.setError(null);
            nameInputLayout.setError(null);

            if ((emailEdit.getText() == null) || (emailEdit.getText().toString().equals(""))) {
                emailInputLayout.setError(getString(R.string.mandatory_field));
                errorFound = true;
            }
            else mail = emailEdit.getText().toString();

            if ((passwordEdit.getText() == null) || (passwordEdit.getText().toString().equals(""))) {
                passwordInputLayout.setError(getString(R.string.mandatory_field));
                errorFound = true;
            }
            else password = passwordEdit.getText().toString();

            if ((confirmPasswordEdit.getText() == null) ||
                    (confirmPasswordEdit.getText().toString().equals(""))) {

                confirmPasswordInputLayout.setError(getString(R.string.mandatory_field));
                errorFound = true;
            }
            else
                confirmPassword = confirmPasswordEdit.getText().toString();

            // Compares the values left after the emptiness checks; an empty field leaves its value
            // as the empty string.
            if (!confirmPassword.equals(password)) {
                confirmPasswordInputLayout.setError(getString(R.string.passwords_dont_match));
                applyErrorPadding(confirmPasswordInputLayout.findViewById(R.id.textinput_error));
                errorFound = true;
            }

            // Runs even on an empty email, so its message can replace the mandatory one set above.
            if (!presenter.isValidEmail(mail)) {
                emailInputLayout.setError(getString(R.string.enter_valid_email));
                applyErrorPadding(emailInputLayout.findViewById(R.id.textinput_error));
                errorFound = true;
            }

            if (!presenter.isValidPassword(password)) {
                passwordInputLayout.setError(getString(R.string.password_length_error));
                applyErrorPadding(passwordInputLayout.findViewById(R.id.textinput_error));
                errorFound = true;
            }

            // Unlike the other fields, the name's validity is left wholly to the presenter; null
            // text also fails.
            if ((nameEdit.getText() != null) && presenter.isValidName(nameEdit.getText().toString())) {
                fullName = nameEdit.getText().toString();
            }
            else {
                nameInputLayout.setError(getString(R.string.mandatory_field));
                applyErrorPadding(nameInputLayout.findViewById(R.id.textinput_error));
                errorFound = true;
            }

            if (!errorFound) {
                // If the fragment has been detached, nothing is shown or sent.
                if (!isAdded()) return;

                DialogUtils.showDialog((AppCompatActivity) getActivity(), loader);

                // Recorded after the loader shows, so hideLoaderDelayed can tell how long it has
                // been up.
                lastSignUpAttempt = System.currentTimeMillis();
                // Effectively final copy, so the completion lambda can capture it.
                String finalFullName = fullName;
                App.getAppContext().getFirebaseAuth()
                        .createUserWithEmailAndPassword(mail, password)
                        .addOnCompleteListener(signUpTask -> {
                            // Runs on success and failure alike, before the result is inspected.
                            hideLoaderDelayed();
                            if (signUpTask.isSuccessful()) {
                                // On success the auth instance holds the new account as its
                                // current user. If it is null, nothing further happens and the
                                // screen stays open.
                                FirebaseUser user = App.getAppContext().getFirebaseAuth().getCurrentUser();
                                if (user != null) {
                                    UserProfileChangeRequest profileUpdates = new UserProfileChangeRequest.Builder()
                                            .setDisplayName(finalFullName).build();

                                    // Navigation waits for the profile update to complete, but
                                    // runs whether or not the update succeeded.
                                    user.updateProfile(profileUpdates)
                                            .addOnCompleteListener(profileTask -> {
                                                MainActivity.getInstance(this.rootView.getContext()).restoreSessionUser();
                                                MainActivity.getInstance(this.rootView.getContext()).popToRoot();
                                            });
                                }
                            }
                            else {
                                DebugLog.debug("LoginFragment", "User login failed");
                                // The Snackbar is attached to the view with id container inside
                                // this screen's root.
                                Snackbar.make(this.rootView.findViewById(R.id.container), getErrorMessage(signUpTask), Snackbar.LENGTH_LONG).show();
                            }
                        });
            }
        };
    }

    private String getErrorMessage(Task<AuthResult> task) {
        // A null task, or any exception that is not a FirebaseAuthException, gets the generic
        // sign_in_failed text.
        if ((task == null) || !(task.getException() instanceof FirebaseAuthException))
            return App.getStringRes(R.string.sign_in_failed);

        String errorCode = ((FirebaseAuthException) task.getException()).getErrorCode();

        // Only the email-in-use code gets its own message, matched ignoring case; every other auth
        // error code falls back to the generic text.
        if (errorCode.equalsIgnoreCase(AppConstants.errorEmailAlreadyInUse)) {
            return App.getStringRes(R.string.email_in_use);
        }
        else return App.getStringRes(R.string.sign_in_failed);
    }

    private void applyErrorPadding(TextView errorTv) {
        // getDimension returns pixels as a float, and the cast truncates; for example, 12.75
        // becomes 12.
        int pixels = (int)App.getAppContext().getResources().getDimension(R.dimen.errorInputPadding);

        // Only the top padding is set, and the left, right and bottom padding are replaced with
        // zero.
        errorTv.setPadding(0, pixels, 0, 0);
    }

    @Override
    protected void releaseViews() {

    }

    @Override
    protected void unregisterListeners() {

    }
}
