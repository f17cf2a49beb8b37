/*
 * Stand-in for Google Sign-In's GoogleSignInClient: its sign-in intent opens the stand-in's
 * account screen (internal.SignInHubActivity) on this device.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(context, SignInHubActivity.class)
                .putExtra(SignInHubActivity.EXTRA_REQUEST_EMAIL, options.requestEmail)
                .putExtra(SignInHubActivity.EXTRA_SERVER_CLIENT_ID, options.serverClientId);
    }
}
