/*
 * Handles the result of a Facebook login for MainActivity: on success it stores the current access
 * token on the activity and asks the activity to load the profile. A cancel only logs, and an
 * error logs and shows a short "sign in failed" snackbar.
 */
package com.telnovo.full.activities.main_activity;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.material.snackbar.Snackbar;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.utils.DebugLog;

/*
  Listener to Facebook login request callback
 */
class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    // reference to MainActivity
    final MainActivity activity;

    /*
        Constructor
     */
    FacebookLoginCallback(MainActivity activity) {

        this.activity = activity;
    }

    /*
            Success callback interface
     */
    @Override
    public void onSuccess(LoginResult loginResult) {

        DebugLog.debug("janedoe", "onSuccess");
        // The token is assigned before loadFacebookProfile is called.
        activity.accessToken = AccessToken.getCurrentAccessToken();
        this.activity.loadFacebookProfile();
    }

    /*
        Cancel callback interface
     */
    @Override
    public void onCancel() {

        DebugLog.debug("janedoe", "onCancel");
    }

    /*
        Error callback interface
     */
    @Override
    public void onError(FacebookException error) {

        DebugLog.debug("janedoe", "onError: " + error.getMessage());
        // The snackbar is anchored to the activity's container view.
        Snackbar.make(activity.findViewById(R.id.container), App.getStringRes(R.string.sign_in_failed), Snackbar.LENGTH_SHORT).show();
    }
}
