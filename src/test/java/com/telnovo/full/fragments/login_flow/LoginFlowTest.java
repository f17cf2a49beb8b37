/*
 * Follows the account screens as a user meets them: the toolbar and drawer entries, splash starts
 * carrying a feature code in push_intent_extra, and the form buttons. Every check reads the
 * fragment Screens.shown reports, the greeting in the header, or FirebaseAuth's current user.
 * Tests that need an existing account create it with FirebaseAuth and sign out first, so the login
 * itself goes through the form. Tests that sign someone in log out or sign out before they end.
 */
package com.telnovo.full.fragments.login_flow;

import static com.telnovo.full.fragments.Screens.shown;
import static com.telnovo.full.fragments.Screens.tap;
import static com.telnovo.full.fragments.Screens.tapMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.AppStarter;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.activities.splash_activity.SplashActivity;
import com.telnovo.full.enums.Feature;
import com.telnovo.full.fragments.fragment_home.HomeFragment;
import com.telnovo.full.fragments.login_flow.fragment_login.LoginFragment;
import com.telnovo.full.fragments.login_flow.fragment_signup.SignUpFragment;
import com.telnovo.full.utils.Prefs;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

/** E-mail sign-up and login, Google sign-in, the header and logout, as a user reaches them from Home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class LoginFlowTest {

    /** A notification's tap: the splash started with the code to open. */
    private static Intent push(Feature feature) {
        return new Intent(App.getInstance(), SplashActivity.class).putExtra("push_intent_extra", feature);
    }

    private static View view(MainActivity main, int id) {
        // Looks inside the fragment on screen now, so the same id resolves to the login or the
        // sign-up form depending on where the user is.
        return shown(main).getView().findViewById(id);
    }

    private static void type(MainActivity main, int id, String text) {
        ((EditText) view(main, id)).setText(text);
    }

    /** Fills the form shown now (login or sign-up) and sends it with the given button. */
    private static void send(MainActivity main, int button, String email, String password, String confirm, String name) {
        type(main, R.id.emailEdit, email);
        type(main, R.id.passwordEdit, password);
        // A null confirmation marks the login form, which has only address and password; the
        // sign-up form also takes the confirmation and the name.
        if (confirm != null) {
            type(main, R.id.confirmPasswordEdit, confirm);
            type(main, R.id.nameEdit, name);
        }
        tap(main, button);
    }

    private static String error(MainActivity main, int layout) {
        CharSequence error = ((TextInputLayout) view(main, layout)).getError();
        // Null when the layout shows no error, which the tests use to check that an error was
        // cleared.
        return error == null ? null : error.toString();
    }

    /** The text of the snackbar showing once the screen has played its slides, if any. */
    private static String snackbar(MainActivity main) {
        // The frames run first so the screen's slides finish and any snackbar is attached; the
        // method returns null when none is showing.
        AppStarter.frames(main);
        View text = main.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    private static String greeting(MainActivity main) {
        TextView name = main.findViewById(R.id.userName);
        // Null while the name is hidden, as it is when nobody is signed in.
        return name.getVisibility() == View.VISIBLE ? name.getText().toString() : null;
    }

    @Test
    public void signUpThenLoginThenLogoutThroughTheHeader() {
        MainActivity main = AppStarter.start().get();

        // The toolbar's login text, then the login screen's way to sign-up
        main.findViewById(R.id.toolbarLoginTv).performClick();
        AppStarter.idle();
        assertTrue(shown(main) instanceof LoginFragment);
        tap(main, R.id.btnSGoToSignUp);
        assertTrue(shown(main) instanceof SignUpFragment);
        send(main, R.id.btnSignUp, "ann@mail.example.com", "secret1", "secret1", "Ann Lee");
        assertTrue(shown(main) instanceof HomeFragment);
        // Only the first word of the name goes into the greeting.
        assertEquals("Hi Ann's phone", greeting(main));
        // While someone is signed in the toolbar's login text is hidden, and it comes back after
        // logout.
        assertEquals(View.GONE, main.findViewById(R.id.toolbarLoginTv).getVisibility());

        tapMenu(main, "Logout");
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(greeting(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.toolbarLoginTv).getVisibility());

        // The drawer's Login item, and the account just made
        tapMenu(main, "Login");
        send(main, R.id.btnSignIn, "ann@mail.example.com", "secret1", null, null);
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals("Hi Ann's phone", greeting(main));
        // The current user comes from this login, not from the earlier sign-up, since logout
        // cleared it.
        assertEquals("ann@mail.example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        tapMenu(main, "Logout");
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(greeting(main));
    }

    @Test
    public void anAddressWithALongTopLevelDomainSignsUpAndLogsIn() {
        MainActivity main = AppStarter.start(push(Feature.SIGN_UP)).get();
        // The seven-letter top-level domain must pass the address check on both forms.
        send(main, R.id.btnSignUp, "ann@mail.example.travel", "secret1", "secret1", "Ann Lee");
        assertTrue(shown(main) instanceof HomeFragment);
        tapMenu(main, "Logout");

        tapMenu(main, "Login");
        send(main, R.id.btnSignIn, "ann@mail.example.travel", "secret1", null, null);
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals("ann@mail.example.travel", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        tapMenu(main, "Logout");
    }

    @Test
    public void leavingTheLoginScreenBeforeTheSignInAnswersKeepsTheUserWhereTheyWent() {
        MainActivity main = AppStarter.start().get();
        // The account exists before the form is used, and signing out means the login has to
        // happen through the form.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("eve@mail.example.com", "secret1");
        FirebaseAuth.getInstance().signOut();
        tapMenu(main, "Login");
        type(main, R.id.emailEdit, "eve@mail.example.com");
        type(main, R.id.passwordEdit, "secret1");

        // Back before the answer comes
        view(main, R.id.btnSignIn).performClick();
        // Back is pressed while the sign-in is still pending.
        main.onBackPressed();
        main.getSupportFragmentManager().executePendingTransactions();
        AppStarter.idle();

        assertTrue(shown(main) instanceof HomeFragment);
        assertFalse(main.isFinishing());
        // The answer still signs the user in on Home without finishing the activity; with no name
        // on the account, the greeting uses the part of the address before the @.
        assertEquals("Hi eve's phone", greeting(main));
        tapMenu(main, "Logout");
    }

    @Test
    public void googleSignsInThroughItsAccountScreenAndTheGreetingFollowsTheLocale() {
        MainActivity main = AppStarter.start(push(Feature.LOGIN)).get();

        tap(main, R.id.googleRl);
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        // The sign-in screen must be started for a result with request code 123.
        assertEquals(123, asked.requestCode);
        SignInHubActivity google = Robolectric.buildActivity(SignInHubActivity.class, asked.intent).setup().get();
        // The account screen's form is read by child position: the address at 1, the name at 2 and
        // the button at 3.
        ViewGroup form = (ViewGroup) ((ViewGroup) google.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText("sam@mail.example.com");
        ((EditText) form.getChildAt(2)).setText("Sam Lee");
        ((Button) form.getChildAt(3)).performClick();
        // The account screen's result is handed back to the main activity explicitly through
        // receiveResult.
        shadowOf(main).receiveResult(asked.intent, shadowOf(google).getResultCode(), shadowOf(google).getResultIntent());
        AppStarter.idle();
        assertEquals("Hi Sam's phone", greeting(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.googleProfileIv).getVisibility());
        assertEquals("sam@mail.example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());

        // Spanish and Hebrew put the name last
        Locale locale = Locale.getDefault();
        try {
            Locale.setDefault(new Locale("es"));
            // In Spanish the name goes last in the greeting.
            assertEquals("Hi phone 's Sam", main.getPresenter().getGreeting("Sam"));
        } finally {
            // Restoring the default locale in finally keeps other tests in their language even
            // when the assertion fails.
            Locale.setDefault(locale);
        }

        tapMenu(main, "Logout");
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(View.VISIBLE, main.findViewById(R.id.toolbarLoginTv).getVisibility());
    }

    @Test
    public void eachFormRuleShowsItsErrorAndNothingIsSent() {
        // The prompt code: the login screen can't be left with back, and neither can the sign-up
        // screen it leads to
        MainActivity main = AppStarter.start(push(Feature.LOGIN_PROMT_USER_TO_LOGIN)).get();
        // The hidden back button is how the prompt code keeps the user on the screen.
        assertEquals(View.GONE, view(main, R.id.goBackBtn).getVisibility());

        // With both fields empty, the address gets the invalid-address message and the password
        // gets only the mandatory-field one.
        send(main, R.id.btnSignIn, "", "", null, null);
        assertEquals(main.getString(R.string.enter_valid_email), error(main, R.id.emailInputLayout));
        assertEquals(main.getString(R.string.mandatory_field), error(main, R.id.passwordInputLayout));
        // An address with no dot after the @ is still invalid, while a filled password clears its
        // error.
        send(main, R.id.btnSignIn, "jane@mail", "secret1", null, null);
        assertEquals(main.getString(R.string.enter_valid_email), error(main, R.id.emailInputLayout));
        assertNull(error(main, R.id.passwordInputLayout));
        assertTrue(shown(main) instanceof LoginFragment);

        tap(main, R.id.btnSGoToSignUp);
        assertTrue(shown(main) instanceof SignUpFragment);
        assertEquals(View.GONE, view(main, R.id.goBackBtn).getVisibility());
        // On sign-up an empty password gets the length message instead of the mandatory-field one.
        send(main, R.id.btnSignUp, "", "", "", "");
        assertEquals(main.getString(R.string.enter_valid_email), error(main, R.id.emailInputLayout));
        assertEquals(main.getString(R.string.password_length_error), error(main, R.id.passwordInputLayout));
        assertEquals(main.getString(R.string.mandatory_field), error(main, R.id.confirmPasswordInputLayout));
        assertEquals(main.getString(R.string.mandatory_field), error(main, R.id.nameInputLayout));
        // A valid address clears its error; five characters are too short, a differing
        // confirmation gets the mismatch message, and a name of spaces counts as empty.
        send(main, R.id.btnSignUp, "jane@mail.example.com", "12345", "12346", "  ");
        assertNull(error(main, R.id.emailInputLayout));
        assertEquals(main.getString(R.string.password_length_error), error(main, R.id.passwordInputLayout));
        assertEquals(main.getString(R.string.passwords_dont_match), error(main, R.id.confirmPasswordInputLayout));
        assertEquals(main.getString(R.string.mandatory_field), error(main, R.id.nameInputLayout));
        assertTrue(shown(main) instanceof SignUpFragment);
        // No rule let the form through, so no account was made.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void theTuneCodeForcesLoginAndEachStartPromptsUntilTheUserLogsIn() {
        // The tune code opens the login screen without its back button.
        MainActivity main = AppStarter.start(push(Feature.TUNE_EVENT)).get();
        assertTrue(shown(main) instanceof LoginFragment);
        assertEquals(View.GONE, view(main, R.id.goBackBtn).getVisibility());

        // A plain start shows the login screen again while nobody has logged in.
        main = AppStarter.start().get();
        AppStarter.idle();
        assertTrue(shown(main) instanceof LoginFragment);
        assertEquals(View.GONE, view(main, R.id.goBackBtn).getVisibility());

        FirebaseAuth.getInstance().createUserWithEmailAndPassword("tom@mail.example.com", "secret1");
        FirebaseAuth.getInstance().signOut();
        send(main, R.id.btnSignIn, "tom@mail.example.com", "secret1", null, null);
        assertTrue(shown(main) instanceof HomeFragment);
        // A successful login clears force_login_key, so the next start after signing out goes to
        // Home.
        assertFalse(Prefs.getBoolean("force_login_key", true));
        FirebaseAuth.getInstance().signOut();
        main = AppStarter.start().get();
        AppStarter.idle();
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void eachFailureShowsItsMessage() {
        MainActivity main = AppStarter.start(push(Feature.LOGIN)).get();
        // The loader's endless spinner asks for frame after frame, and Robolectric's running
        // Choreographer moves the clock on for each: an idle would run on until the loader goes
        // (2 s after the answer) and the short snackbars time out unseen. Paused, frames come as
        // the clock is idled on (AppStarter.frames).
        ShadowChoreographer.setPaused(true);
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("kim@mail.example.com", "secret1");
        FirebaseAuth.getInstance().signOut();

        // A known address with the wrong password gets its own message.
        send(main, R.id.btnSignIn, "kim@mail.example.com", "secret2", null, null);
        assertEquals(main.getString(R.string.login_error_wrong_password), snackbar(main));
        // An address the screen lets through and the sign-in service refuses
        send(main, R.id.btnSignIn, "kim@mail_x.example.com", "secret1", null, null);
        // The service's refusal gets the generic failure message rather than a field error.
        assertEquals(main.getString(R.string.sign_in_failed), snackbar(main));
        type(main, R.id.emailEdit, "kim@mail.example.com");
        // The reset mail goes to the address in the field, which is now a valid one.
        tap(main, R.id.btnForgotPassword);
        assertEquals(main.getString(R.string.email_sent), snackbar(main));

        send(main, R.id.btnSignIn, "lee@mail.example.com", "secret1", null, null);
        // An unknown address gets a snackbar whose action opens the sign-up form.
        assertEquals(main.getString(R.string.user_not_found), snackbar(main));
        main.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        AppStarter.idle();
        assertTrue(shown(main) instanceof SignUpFragment);
        send(main, R.id.btnSignUp, "kim@mail.example.com", "secret1", "secret1", "Kim Lee");
        // Signing up with an address that already has an account shows the in-use message and
        // leaves nobody signed in.
        assertEquals(main.getString(R.string.email_in_use), snackbar(main));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }
}
