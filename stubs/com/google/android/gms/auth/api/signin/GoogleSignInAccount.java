/*
 * Stand-in for Google Sign-In's GoogleSignInAccount: the account chosen on the sign-in screen.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;
    private final String idToken;

    GoogleSignInAccount(String id, String idToken) {
        this.id = id;
        this.idToken = idToken;
    }

    public String getId() {
        return id;
    }

    /** Null unless the options asked for an ID token (requestIdToken). */
    public String getIdToken() {
        return idToken;
    }
}
