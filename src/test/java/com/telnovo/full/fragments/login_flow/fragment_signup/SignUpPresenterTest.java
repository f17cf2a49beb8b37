/*
 * Checks the sign-up presenter's email, password and name rules on a presenter built around a view
 * stub whose methods do nothing, so only the returned booleans matter.
 */
package com.telnovo.full.fragments.login_flow.fragment_signup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SignUpPresenterTest {

    private final SignUpView view = new SignUpView() {
        @Override public void hideBackButton() { }
        @Override public void readArguments() { }
        @Override public void goBack() { }
        @Override public void createPresenter() {}
    };

    @Test
    public void theFormsRules() {
        SignUpPresenter presenter = new SignUpPresenter(view);

        assertTrue(presenter.isValidEmail("jane.doe@mail.example.com"));
        assertTrue(presenter.isValidEmail("JANE@MAIL.ORG"));
        assertFalse(presenter.isValidEmail(""));
        // A domain with no dot after the at sign and an address containing a space are both
        // rejected, while an all-capital address passes.
        assertFalse(presenter.isValidEmail("jane@mail"));
        assertFalse(presenter.isValidEmail("jane mail@x.com"));

        assertTrue(presenter.isValidPassword("123456"));
        // Six characters is the shortest password accepted; five fails.
        assertFalse(presenter.isValidPassword("12345"));
        assertFalse(presenter.isValidPassword(""));

        // Surrounding spaces are allowed, but a name made only of spaces counts as empty.
        assertTrue(presenter.isValidName(" Jane "));
        assertFalse(presenter.isValidName("   "));
        assertFalse(presenter.isValidName(""));
    }
}
