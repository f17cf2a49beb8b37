/*
 * Operations LoginPresenter calls back into on the login screen's fragment.
 */
package com.telnovo.full.fragments.login_flow.fragment_login;

import com.telnovo.full.simple_stack.base.BaseView;

public interface LoginView extends BaseView{
    void hideBackButton();
    void readArguments();
    void signIn(String email, String password);
    void setupLoader();
    void hideLoader();
    void exitIfLoggedIn();

}
