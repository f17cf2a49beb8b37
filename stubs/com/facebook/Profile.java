/*
 * Stand-in for the Facebook SDK's Profile: the signed-in person's id and name, set by the login
 * stand-in and kept in the app's preferences (once FacebookSdk is initialised); ProfileTrackers
 * hear of each change.
 */
package com.facebook;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public final class Profile {
    private static Profile current;
    private static boolean loaded;

    private final String id;
    private final String name;

    /**
     * The SDK's Profile also takes first, middle and last names and a link URI; this one keeps
     * only id and name.
     */
    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static synchronized Profile getCurrentProfile() {
        if (!loaded && FacebookSdk.prefs() != null) {
            loaded = true;
            String json = FacebookSdk.prefs().getString("profile", null);
            if (json != null) {
                try {
                    JSONObject object = new JSONObject(json);
                    current = new Profile(object.getString("id"), object.optString("name", null));
                } catch (JSONException e) {
                    current = null;
                }
            }
        }
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        final Profile old;
        synchronized (Profile.class) {
            old = getCurrentProfile();
            current = profile;
            SharedPreferences prefs = FacebookSdk.prefs();
            if (prefs != null) {
                loaded = true;
                String json = null;
                if (profile != null) {
                    try {
                        json = new JSONObject().put("id", profile.id).put("name", profile.name).toString();
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
                prefs.edit().putString("profile", json).apply();
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> ProfileTracker.dispatch(old, profile));
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
