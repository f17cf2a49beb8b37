/*
 * Stand-in for Firebase's FirebaseApp (com.google.firebase:firebase-common), which can't be had here.
 * It only keeps the application context that FirebaseInitProvider hands it, so the other Firebase
 * stand-ins (Auth, Instance ID) can keep their state in the app's own preferences.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** Null until FirebaseInitProvider (or a caller) has initialised it. */
    public static synchronized FirebaseApp getInstance() {
        // The SDK's getInstance throws IllegalStateException here instead of returning null.
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
