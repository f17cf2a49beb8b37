/*
 * Stand-in for Firebase Auth's AuthCredential: a provider's token for FirebaseAuth.signInWithCredential.
 * The Google Sign-In and Facebook stand-ins issue their tokens as URL-safe Base64 of a JSON object
 * with "sub" (the account id), "email" and "name"; FirebaseAuth reads the account from it.
 */
package com.google.firebase.auth;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class AuthCredential {
    private final String provider;
    private final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }

    public String getProvider() {
        return provider;
    }

    String getToken() {
        return token;
    }

    /** The token's claims, or null when the token is missing or not one of the stand-ins'. */
    JSONObject claims() {
        if (token == null || token.isEmpty()) {
            return null;
        }
        try {
            // A real Facebook access token is opaque, not Base64 JSON, so it yields null here.
            String json = new String(Base64.decode(token, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING),
                    StandardCharsets.UTF_8);
            JSONObject claims = new JSONObject(json);
            return claims.optString("sub", "").isEmpty() ? null : claims;
        } catch (Exception e) {
            return null;
        }
    }
}
