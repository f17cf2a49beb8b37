/*
 * Presenter for the login screen: most calls just forward to LoginView. It owns email validation
 * and the minimum loader display time.
 */
package com.telnovo.full.fragments.login_flow.fragment_login;

import com.telnovo.full.flow.contract.FlowMarker;
import com.telnovo.full.simple_stack.base.BasePresenter;

import io.reactivex.Completable;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginPresenter extends BasePresenter implements FlowMarker {
    private LoginView view;
    public LoginPresenter(LoginView view){
        this.view=view;
    }
    public static boolean isValidEmail(String email){
        Pattern pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$", Pattern.CASE_INSENSITIVE);
        Matcher matcher=pattern.matcher(email);
        return matcher.matches();
    }

    public void hideBackButton() {
        view.hideBackButton();
    }

    public void loadArguments() {
        view.readArguments();
    }

    public void setupLoader() {
        view.setupLoader();
    }

    public void signIn(String email, String password) {
        view.signIn(email,password);
    }

    /**
     * Example: a result after 500 ms hides the loader after a further 2000 ms, at 2500 ms; a
     * result after 3000 ms hides it at once.
     */
    public void dismissLoader(long loginStartTime) {
        if((System.currentTimeMillis()-loginStartTime)<2000){
            disposable= Completable.complete().delay(2000, TimeUnit.MILLISECONDS)
                    .doOnComplete(()->view.hideLoader()).subscribe();
        }
        else
            view.hideLoader();
    }
}
