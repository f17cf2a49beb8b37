/*
 * Email and password login screen backed by Firebase Auth, with password reset and hand-off to
 * Facebook or Google sign-in. Each user action passes through LoginPresenter, which calls straight
 * back into this fragment through LoginView. After validation, signIn shows the shared loader,
 * records loginStartTime and starts Firebase sign-in. On completion the presenter decides when to
 * hide the loader. Success restores the session user and pops this screen, and failure shows a
 * snackbar chosen by the Firebase error code. Launch arguments and the force_login_key preference
 * decide whether the back button is shown.
 */
package com.telnovo.full.fragments.login_flow.fragment_login;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuthException;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.dialogs.CustomNativeLoader;
import com.telnovo.full.fragments.login_flow.fragment_signup.signup_key.SignUpKey;
import com.telnovo.full.simple_stack.base.BaseFragment;
import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.ActivityUtils;
import com.telnovo.full.utils.AppConstants;
import com.telnovo.full.utils.DebugLog;
import com.telnovo.full.utils.DialogUtils;
import com.telnovo.full.utils.Prefs;

public class LoginFragment extends BaseFragment implements LoginView {
    /**
     * Set in createPresenter; this fragment calls into it, and it calls back through the LoginView
     * methods.
     */
    private LoginPresenter presenter;
    /**
     * Package-private so LoginFragment_ViewBinding, run from bindViews, can assign these views
     * directly.
     */
    TextInputLayout emailInputLayout;
    TextInputLayout passwordInputLayout;
    TextInputEditText emailEdit;
    TextInputEditText passwordEdit;
    Button btnSignIn;
    TextView btnSGoToSignUp;

    RelativeLayout facebookRl;
    RelativeLayout googleRl;
    TextView btnForgotPassword;

    TextView goBackBtn;

    /**
     * Shared by setupLoader, signIn, hideLoader and onStop; onStop clears it, so signIn recreates
     * it when needed.
     */
    private CustomNativeLoader loader;
    /**
     * Read from the launch arguments; it hides the back button and is passed on to the sign-up
     * screen.
     */
    private boolean fromLoginPrompt;
    /**
     * Set when sign-in starts so dismissLoader can measure how long the loader has been up.
     */
    private long loginStartTime;

    private Handler handler;
    /**
     * In the shown code this only selects which analytics event trackLoginEvent logs.
     */
    public enum LoginType{
        FACEBOOK,GOOGLE;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected String getScreenName() {
        return LoginFragment.class.getSimpleName();
    }

    @Override
    protected void bindViews() {
        ButterKnife.bind(this,rootView);
    }

    @Override
    protected void releaseViews() {
    }

    @Override
    protected void unregisterListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void createPresenter() {
        presenter=new LoginPresenter(this);
    }

    @Override
    public void exitIfLoggedIn() {
        // When force_login_key is set the user is kept on this screen; otherwise it navigates back
        // if the activity is still valid.
        if(!Prefs.getBoolean("force_login_key",false)) {
            if(ActivityUtils.isActivityValid(getActivity()))
                getActivity().onBackPressed();
        }
    }

    @Override
    public void hideBackButton() {
        if(isAdded())
            goBackBtn.setVisibility(View.GONE);
    }

    /**
     * Reset failures with the user-not-found code get a snackbar whose action opens sign-up; any
     * other failure gets the generic send-failed message.
     */
    private void showResetError(Task<Void> task){
        if(!isAdded())
            return;
        Exception exception=task.getException();
        // A failure that isn't a FirebaseAuthException gets an empty code, which falls through to
        // the generic message.
        String errorCode=exception instanceof FirebaseAuthException
                ? ((FirebaseAuthException) exception).getErrorCode() : "";
        if(errorCode.equalsIgnoreCase(AppConstants.errorUserNotFound)){
            Snackbar snackbar=Snackbar.make(rootView.findViewById(R.id.container), getString(R.string.user_not_found), Snackbar.LENGTH_LONG);
            snackbar.setAction(getString(R.string.sign_up), v-> {
                // Checked again at click time, because the snackbar can still be tapped after the
                // fragment has been detached.
                if(isAdded())
                MainActivity.getInstance(rootView.getContext()).replaceTopKey(SignUpKey.create());
            });
            snackbar.show();
        }
        else{
            Snackbar.make(rootView.findViewById(R.id.container), getString(R.string.email_send_failed), Snackbar.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pending handler messages and the loader dialog are cleared here, so neither outlives the
        // stopped screen.
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
        if(loader!=null){
            loader.dismiss();
            loader=null;
        }
    }

    @Override
    public void readArguments() {
        if(!isAdded())
            return;
        // With no arguments nothing changes: fromLoginPrompt stays false and the back button stays
        // visible.
        if(getArguments()!=null){
            fromLoginPrompt=getArguments().getBoolean(AppConstants.promptUserToLoginArg);
            if(Prefs.getBoolean("force_login_key",false)||fromLoginPrompt) {
                // Goes through the presenter, which calls hideBackButton back on this view.
                presenter.hideBackButton();
            }
        }
    }

    @Override
    public void signIn(String email, String password) {
        if(!isAdded())
            return;
        // Recreated here if onStop cleared it, or if setupLoader ran while the fragment was not
        // added.
        if(loader==null)
            loader=new CustomNativeLoader(MainActivity.getInstance(rootView.getContext()));
        loader.show();

        loginStartTime=System.currentTimeMillis();
        // The listener is registered against the activity, so Play Services drops it when that
        // activity stops.
        App.getAppContext().getFirebaseAuth().signInWithEmailAndPassword(email,password).addOnCompleteListener(
                MainActivity.getInstance(rootView.getContext()),task -> {

                    // Runs on success and on failure alike, so the loader is hidden in both cases.
                    presenter.dismissLoader(loginStartTime);
                    if(task.isSuccessful()){
                        Snackbar.make(rootView.findViewById(R.id.container), App.getStringRes(R.string.login_success), Snackbar.LENGTH_SHORT)
                                .show();
                        // The session is restored before navigating back. Back is left out when the
                        // user has already left this screen, so the screen they went to stays.
                        MainActivity.getInstance(rootView.getContext()).restoreSessionUser();
                        if(isAdded())
                            MainActivity.getInstance(rootView.getContext()).onBackPressed();

                    }
                    else {
                        onLoginFailed(task);
                    }
                }
        );
    }

    @Override
    public void hideLoader() {
        if(isAdded())
            DialogUtils.dismissDialog((AppCompatActivity) getActivity(),loader);
    }

    @Override
    public void setupLoader() {
        if(isAdded()) {
            loader = new CustomNativeLoader(MainActivity.getInstance(rootView.getContext()));
            loader.setCancelable(false);
        }
    }

    /**
     * Maps the Firebase error code to a snackbar: user-not-found offers sign-up, wrong-password
     * gets its own text, and anything else gets sign_in_failed.
     */
    private void onLoginFailed(Task<AuthResult> task){
        DebugLog.debug("LoginFragment","User login failed");
        try{
            // A non-Firebase exception makes this cast throw, and a null one makes getErrorCode
            // throw; the catch below turns both into the generic message.
            FirebaseAuthException e= (FirebaseAuthException) task.getException();
            String errorCode=e.getErrorCode();
            if(errorCode.equalsIgnoreCase(AppConstants.errorUserNotFound)){
                Snackbar snackbar=Snackbar.make(rootView.findViewById(R.id.container), App.getStringRes(R.string.user_not_found), Snackbar.LENGTH_LONG);
                snackbar.setAction(App.getStringRes(R.string.sign_up), v->
                        MainActivity.getInstance(rootView.getContext()).replaceTopKey(SignUpKey.create()));
                snackbar.show();
            }
            else if(errorCode.equalsIgnoreCase(AppConstants.errorWrongPassword)){
                Snackbar.make(rootView.findViewById(R.id.container),App.getStringRes(R.string.login_error_wrong_password), Snackbar.LENGTH_SHORT)
                        .show();
            }
            else{
                Snackbar.make(rootView.findViewById(R.id.container),App.getStringRes(R.string.sign_in_failed), Snackbar.LENGTH_SHORT)
                        .show();
            }
        }
        catch (Exception error){
            Snackbar.make(rootView.findViewById(R.id.container),App.getStringRes(R.string.sign_in_failed), Snackbar.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // Keeps the keyboard hidden when the screen opens.
        if(getActivity()!=null&&getActivity().getWindow()!=null)
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Both calls go through the presenter and come back as readArguments and setupLoader on
        // this view.
        presenter.loadArguments();
        presenter.setupLoader();

        btnSignIn.setOnClickListener(createLoginListener());

        // The keyboard's Done action runs the same validation as tapping sign-in; returning false
        // lets the IME keep its default handling.
        passwordEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                btnSignIn.performClick();
            }
            return false;
        });

        btnSGoToSignUp.setOnClickListener(v->{
            SignUpKey key=SignUpKey.create();
            Bundle args=new Bundle();
            // Carries the login-prompt flag to the sign-up screen so it can treat the user the
            // same way.
            args.putBoolean(AppConstants.promptUserToLoginArg,fromLoginPrompt);
            key.createFragment().setArguments(args);
            MainActivity.getInstance(rootView.getContext()).goToKey(key);
        });

        // Captured once and reused by both social buttons.
        final MainActivity activity= MainActivity.getInstance(rootView.getContext());
        // Logs the event, starts the provider's sign-in in the activity's presenter, then pops
        // this screen without waiting for the result.
        facebookRl.setOnClickListener(v->{
            trackLoginEvent(LoginType.FACEBOOK);
            activity.getPresenter().loginWithFacebook();
            activity.onBackPressed();
        });
        googleRl.setOnClickListener(v->{
            trackLoginEvent(LoginType.GOOGLE);
            activity.getPresenter().signInWithGoogle();
            activity.onBackPressed();
        });
        btnForgotPassword.setOnClickListener(createForgotPasswordListener());
        goBackBtn.setOnClickListener(v-> MainActivity.getInstance(rootView.getContext()).onBackPressed());
    }

    /**
     * Validates both fields and calls presenter.signIn only when neither field has an error.
     */
    private View.OnClickListener createLoginListener() {
        return v->{
            if(!isAdded())
                return;
            String email="";
            String password="";
            boolean error=false;
            // Earlier errors are cleared so only the current problems show.
            emailInputLayout.setError(null);
            passwordInputLayout.setError(null);
            if(emailEdit.getText()==null || emailEdit.getText().toString().equals("")){
                emailInputLayout.setError(getString(R.string.mandatory_field));
                error=true;
            }
            else{
                email=emailEdit.getText().toString();
            }
            // An empty field leaves email as "", which the regex rejects, so an empty email ends
            // up showing enter_valid_email in place of mandatory_field.
            if(!presenter.isValidEmail(email)){
                emailInputLayout.setError(getString(R.string.enter_valid_email));
                error=true;
            }

            if(passwordEdit.getText()==null || passwordEdit.getText().toString().equals(""))
            {
                passwordInputLayout.setError(getString(R.string.mandatory_field));
                error=true;
            }
            else{
                password=passwordEdit.getText().toString();
            }

            if(!error){
                presenter.signIn(email,password);
            }
        };
    }

    /**
     * Checks only the email field with the same rules as login, then asks Firebase to send a reset
     * email.
     */
    private View.OnClickListener createForgotPasswordListener(){
        return v->{
            boolean error=false;
            String email="";
            if(emailEdit.getText()==null || emailEdit.getText().toString().equals("")){
                emailInputLayout.setError(getString(R.string.mandatory_field));
                error=true;
            }
            else{
                email=emailEdit.getText().toString();
            }
            if(!presenter.isValidEmail(email)){
                emailInputLayout.setError(getString(R.string.enter_valid_email));
                error=true;
            }

            if(!error){
                App.getAppContext().getFirebaseAuth().sendPasswordResetEmail(email).addOnCompleteListener(task->{
                    if(task.isSuccessful()){
                        Snackbar.make(rootView.findViewById(R.id.container),getString(R.string.email_sent), Snackbar.LENGTH_SHORT)
                                .show();
                    }
                    else{
                        showResetError(task);
                    }
                });
            }
        };
    }

    /**
     * Each login type logs one analytics event under the login-dialog screen, using string
     * resources for the screen, category and action.
     */
    private void trackLoginEvent(LoginType loginType){
       switch (loginType){
           case FACEBOOK:
               App.logResourceEvent(R.string.ga_sc_login_dialog,
                       R.string.ga_ev_cat_user_action, R.string.ga_cat_login, R.string.ga_ev_cat_ga_facebook_login);
               break;
           case GOOGLE:
               App.logResourceEvent(R.string.ga_sc_login_dialog,
                       R.string.ga_ev_cat_user_action, R.string.ga_cat_login, R.string.ga_ev_cat_ga_google_login);
               break;
       }
    }
}
