/*
 * Stand-in for the Facebook SDK's AccessToken. Tokens are issued on this machine by the login
 * stand-in (LoginManager): the token string is URL-safe Base64 of the account's {"sub","name",
 * "email"}, which the Firebase Auth and Graph stand-ins read. The current token is kept in the
 * app's preferences (once FacebookSdk is initialised) and AccessTokenTrackers hear of each change.
 */
package com.facebook;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {
    private static AccessToken current;
    private static boolean loaded;

    private final String token;
    private final String userId;
    private final Set<String> permissions;
    private final Set<String> declinedPermissions;
    private final Date expires;

    /**
     * Unlike the SDK's constructors, this one takes no application id, token source or refresh
     * dates.
     */
    public AccessToken(String token, String userId, Collection<String> permissions,
                       Collection<String> declinedPermissions, Date expires) {
        this.token = token;
        this.userId = userId;
        this.permissions = Collections.unmodifiableSet(new HashSet<>(permissions));
        this.declinedPermissions = Collections.unmodifiableSet(new HashSet<>(declinedPermissions));
        this.expires = expires;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        if (!loaded && FacebookSdk.prefs() != null) {
            loaded = true;
            current = fromJson(FacebookSdk.prefs().getString("access_token", null));
        }
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        final AccessToken old;
        synchronized (AccessToken.class) {
            old = getCurrentAccessToken();
            current = accessToken;
            SharedPreferences prefs = FacebookSdk.prefs();
            if (prefs != null) {
                loaded = true;
                prefs.edit().putString("access_token", accessToken == null ? null : accessToken.toJson()).apply();
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> AccessTokenTracker.dispatch(old, accessToken));
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }

    private String toJson() {
        try {
            return new JSONObject().put("token", token).put("user_id", userId)
                    .put("permissions", new JSONArray(permissions))
                    .put("declined", new JSONArray(declinedPermissions))
                    .put("expires", expires.getTime()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static AccessToken fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            return new AccessToken(object.getString("token"), object.getString("user_id"),
                    strings(object.getJSONArray("permissions")), strings(object.getJSONArray("declined")),
                    new Date(object.getLong("expires")));
        } catch (JSONException e) {
            return null;
        }
    }

    private static Set<String> strings(JSONArray array) throws JSONException {
        Set<String> set = new HashSet<>();
        for (int i = 0; i < array.length(); i++) {
            set.add(array.getString(i));
        }
        return set;
    }
}
