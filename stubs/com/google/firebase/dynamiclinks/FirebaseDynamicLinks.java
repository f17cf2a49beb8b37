/*
 * Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links), whose link
 * service can't be reached here. It reads the link from the intent the app was opened with: a
 * dynamic link URL carries its deep link in the "link" query parameter; any other URL is taken as
 * the deep link itself. With no URL the result is null, as with the real SDK.
 */
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static FirebaseDynamicLinks instance;

    private FirebaseDynamicLinks() {
    }

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) {
            instance = new FirebaseDynamicLinks();
        }
        return instance;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) {
            return Tasks.forResult(null);
        }
        try {
            String link = data.isHierarchical() ? data.getQueryParameter("link") : null;
            return Tasks.forResult(new PendingDynamicLinkData(link != null ? Uri.parse(link) : data));
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }
}
