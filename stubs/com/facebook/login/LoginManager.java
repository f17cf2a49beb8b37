/*
 * Stand-in for the Facebook SDK's LoginManager (facebook-login), whose servers can't be reached
 * here. logInWithReadPermissions opens the stand-in's login screen (FacebookActivity) for result
 * (request code 0xface); the activity hands that result to its CallbackManager, and a confirmed
 * account becomes the current AccessToken and Profile before the callback's onSuccess. Leaving
 * the screen is onCancel. logOut clears the token and profile.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.internal.CallbackManagerImpl;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class LoginManager {
    private static LoginManager instance;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        ((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.LOGIN_REQUEST_CODE,
                (resultCode, data) -> onActivityResult(resultCode, data, callback));
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(activity, FacebookActivity.class)
                .setAction(FacebookActivity.ACTION_LOGIN)
                .putStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS,
                        new ArrayList<>(permissions == null ? new ArrayList<String>() : permissions));
        activity.startActivityForResult(intent, CallbackManagerImpl.LOGIN_REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    private boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        String userId = data == null ? null : data.getStringExtra(FacebookActivity.EXTRA_USER_ID);
        // Any result other than RESULT_OK, or one without a user id, ends in onCancel here; the
        // real LoginManager reports a failed login through onError.
        if (resultCode != Activity.RESULT_OK || userId == null) {
            if (callback != null) {
                callback.onCancel();
            }
            return true;
        }
        String name = data.getStringExtra(FacebookActivity.EXTRA_NAME);
        String email = data.getStringExtra(FacebookActivity.EXTRA_EMAIL);
        Set<String> granted = new HashSet<>();
        Set<String> declined = new HashSet<>();
        ArrayList<String> asked = data.getStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS);
        if (asked != null) {
            for (String permission : asked) {
                // Only email can be declined here, and only when the screen returned no email;
                // every other permission asked for is granted.
                if (permission.equals("email") && (email == null || email.isEmpty())) {
                    declined.add(permission);
                } else {
                    granted.add(permission);
                }
            }
        }
        String token;
        try {
            JSONObject claims = new JSONObject().put("sub", userId).put("name", name);
            if (granted.contains("email")) {
                claims.put("email", email);
            }
            // The token is built here as unpadded URL-safe Base64 of the JSON claims (user id 7
            // named Ann gives the Base64 of {"sub":"7","name":"Ann"}); real tokens are opaque
            // strings issued by Facebook.
            token = Base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8),
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (JSONException e) {
            if (callback != null) {
                callback.onError(new FacebookException(e.getMessage()));
            }
            return true;
        }
        AccessToken accessToken = new AccessToken(token, userId, granted, declined,
                new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(60)));
        AccessToken.setCurrentAccessToken(accessToken);
        Profile.setCurrentProfile(new Profile(userId, name));
        if (callback != null) {
            callback.onSuccess(new LoginResult(accessToken));
        }
        return true;
    }
}
