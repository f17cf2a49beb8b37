/*
 * Stand-in for the Facebook SDK's FacebookInitProvider: declared in the manifest, it starts with
 * the app process and initialises FacebookSdk with the application context. The rest of a provider
 * that holds no data is the Firebase stand-in's.
 */
package com.facebook.internal;

import com.facebook.FacebookSdk;
import com.google.firebase.provider.FirebaseInitProvider;

public final class FacebookInitProvider extends FirebaseInitProvider {
    @Override
    public boolean onCreate() {
        if (getContext() != null) {
            FacebookSdk.sdkInitialize(getContext());
        }
        return false;
    }
}
