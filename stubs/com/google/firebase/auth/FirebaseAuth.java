/*
 * Stand-in for Firebase Auth (com.google.firebase:firebase-auth), whose servers can't be reached
 * here. Accounts live on this machine: in the app's preferences once FirebaseInitProvider has
 * handed over the context, else in memory. Email accounts are made by
 * createUserWithEmailAndPassword and signed in with the same password (a wrong one fails with
 * ERROR_WRONG_PASSWORD, an unknown address with ERROR_USER_NOT_FOUND); a Google or Facebook
 * credential signs in the account named in its token (see AuthCredential); signOut signs out.
 * Results come as play-services Tasks, whose listeners run on the main thread.
 */
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Patterns;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.UUID;

public class FirebaseAuth {
    private static final String PREFS = "firebase_auth_stand_in";
    private static FirebaseAuth instance;

    private JSONObject accounts;
    private String currentUid;
    private SharedPreferences prefs;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        // The SDK's getInstance throws when FirebaseApp is not initialised; here accounts are then
        // kept in memory only.
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        instance.load();
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        load();
        return currentUid == null ? null : new FirebaseUser(this, currentUid);
    }

    public synchronized void signOut() {
        currentUid = null;
        save();
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        load();
        // The SDK throws IllegalArgumentException at the call for a null or empty email or
        // password; here those come back as failed tasks.
        if (email == null || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return fail("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
        }
        if (password == null || password.length() < 6) {
            return fail("ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]");
        }
        if (findByEmail(email) != null) {
            return fail("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.");
        }
        String uid = UUID.randomUUID().toString().replace("-", "");
        JSONObject account = new JSONObject();
        put(account, "email", email);
        put(account, "provider", "password");
        put(account, "password", hash(uid, password));
        put(accounts, uid, account);
        return signedIn(uid);
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        load();
        if (email == null || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return fail("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
        }
        String uid = findByEmail(email);
        if (uid == null) {
            return fail("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier.");
        }
        String stored = accounts.optJSONObject(uid).optString("password", "");
        if (stored.isEmpty() || !stored.equals(hash(uid, password == null ? "" : password))) {
            return fail("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password.");
        }
        return signedIn(uid);
    }

    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        load();
        JSONObject claims = credential == null ? null : credential.claims();
        if (claims == null) {
            return fail("ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed or has expired.");
        }
        String uid = credential.getProvider() + ":" + claims.optString("sub");
        String email = claims.optString("email", "");
        JSONObject account = accounts.optJSONObject(uid);
        if (account == null) {
            String other = email.isEmpty() ? null : findByEmail(email);
            if (other != null) {
                return fail("ERROR_ACCOUNT_EXISTS_WITH_DIFFERENT_CREDENTIAL",
                        "An account already exists with the same email address but different sign-in credentials.");
            }
            account = new JSONObject();
            put(account, "provider", credential.getProvider());
            if (!email.isEmpty()) {
                put(account, "email", email);
            }
            put(accounts, uid, account);
        }
        if (!account.has("name") && !claims.optString("name", "").isEmpty()) {
            put(account, "name", claims.optString("name"));
        }
        if (!account.has("photo") && !claims.optString("picture", "").isEmpty()) {
            put(account, "photo", claims.optString("picture"));
        }
        return signedIn(uid);
    }

    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        load();
        if (email == null || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return fail("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
        }
        if (findByEmail(email) == null) {
            return fail("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier.");
        }
        // No mail can leave this machine: the request is taken for the existing account.
        return Tasks.forResult(null);
    }

    synchronized String accountField(String uid, String field) {
        JSONObject account = accounts.optJSONObject(uid);
        if (account == null || !account.has(field)) {
            return null;
        }
        return account.optString(field);
    }

    /**
     * The SDK can also fail this with ERROR_REQUIRES_RECENT_LOGIN; no such check is made here.
     */
    synchronized Task<Void> updateEmail(String uid, String email) {
        JSONObject account = accounts.optJSONObject(uid);
        if (account == null) {
            return fail("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier.");
        }
        if (email == null || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return fail("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
        }
        String owner = findByEmail(email);
        if (owner != null && !owner.equals(uid)) {
            return fail("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.");
        }
        put(account, "email", email);
        save();
        return Tasks.forResult(null);
    }

    synchronized Task<Void> updateProfile(String uid, UserProfileChangeRequest request) {
        JSONObject account = accounts.optJSONObject(uid);
        if (account == null) {
            return fail("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier.");
        }
        if (request.getDisplayName() != null) {
            put(account, "name", request.getDisplayName());
        }
        if (request.getPhotoUri() != null) {
            put(account, "photo", request.getPhotoUri().toString());
        }
        save();
        return Tasks.forResult(null);
    }

    private Task<AuthResult> signedIn(String uid) {
        currentUid = uid;
        save();
        final FirebaseUser user = new FirebaseUser(this, uid);
        return Tasks.forResult(() -> user);
    }

    private String findByEmail(String email) {
        Iterator<String> uids = accounts.keys();
        while (uids.hasNext()) {
            String uid = uids.next();
            if (email.equalsIgnoreCase(accounts.optJSONObject(uid).optString("email", ""))) {
                return uid;
            }
        }
        return null;
    }

    private void load() {
        Context context = FirebaseApp.getInstance() == null ? null : FirebaseApp.getInstance().getApplicationContext();
        if (prefs == null && context != null) {
            prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            accounts = null;
        }
        if (accounts != null) {
            return;
        }
        accounts = new JSONObject();
        currentUid = null;
        if (prefs != null) {
            try {
                accounts = new JSONObject(prefs.getString("accounts", "{}"));
            } catch (JSONException e) {
                accounts = new JSONObject();
            }
            currentUid = prefs.getString("current", null);
            if (currentUid != null && !accounts.has(currentUid)) {
                currentUid = null;
            }
        }
    }

    private void save() {
        if (prefs != null) {
            prefs.edit().putString("accounts", accounts.toString()).putString("current", currentUid).apply();
        }
    }

    /**
     * Every failure here is a plain FirebaseAuthException; the SDK uses subclasses such as
     * FirebaseAuthInvalidUserException or FirebaseAuthUserCollisionException, which code testing
     * for them won't see here.
     */
    private static <T> Task<T> fail(String code, String message) {
        return Tasks.forException(new FirebaseAuthException(code, message));
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hash(String salt, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
