/*
 * Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid), whose servers can't be
 * reached here. The instance id and its token are made on this machine the first time they are
 * asked for and then kept (in the app's preferences once FirebaseInitProvider has run).
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private String id;
    private String token;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public synchronized Task<InstanceIdResult> getInstanceId() {
        if (id == null) {
            Context context = FirebaseApp.getInstance() == null ? null : FirebaseApp.getInstance().getApplicationContext();
            SharedPreferences prefs = context == null ? null : context.getSharedPreferences("firebase_iid_stand_in", Context.MODE_PRIVATE);
            id = prefs == null ? null : prefs.getString("id", null);
            token = prefs == null ? null : prefs.getString("token", null);
            if (id == null || token == null) {
                id = UUID.randomUUID().toString().replace("-", "").substring(0, 11);
                token = id + ":" + UUID.randomUUID().toString().replace("-", "");
                if (prefs != null) {
                    prefs.edit().putString("id", id).putString("token", token).apply();
                }
            }
        }
        final String resultId = id;
        final String resultToken = token;
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return resultId;
            }

            @Override
            public String getToken() {
                return resultToken;
            }
        });
    }
}
