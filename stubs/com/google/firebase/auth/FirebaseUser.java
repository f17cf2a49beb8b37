/*
 * Stand-in for Firebase Auth's FirebaseUser: an account of the FirebaseAuth stand-in. Changes are
 * written to the stand-in's account store at once.
 */
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

public class FirebaseUser {
    private final FirebaseAuth auth;
    final String uid;

    FirebaseUser(FirebaseAuth auth, String uid) {
        this.auth = auth;
        this.uid = uid;
    }

    public String getDisplayName() {
        return auth.accountField(uid, "name");
    }

    public String getEmail() {
        return auth.accountField(uid, "email");
    }

    public Uri getPhotoUrl() {
        String photo = auth.accountField(uid, "photo");
        return photo == null ? null : Uri.parse(photo);
    }

    public Task<Void> updateEmail(String email) {
        return auth.updateEmail(uid, email);
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        return auth.updateProfile(uid, request);
    }
}
