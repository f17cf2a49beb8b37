/*
 * Receives each Firebase Cloud Messaging message, writes a debug line, and hands the message to
 * the Pushwoosh helper with the application context.
 */
package com.telnovo.full.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pushwoosh.PushwooshFcmHelper;
import com.telnovo.full.utils.DebugLog;

public class PushFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        DebugLog.debug("jdoe", "onMessageReceived");
        PushwooshFcmHelper.onMessageReceived(getApplicationContext(), remoteMessage);
    }
}
