/*
 * Checks two steps of the push path. First, the app manifest routes Firebase messaging events to
 * PushFirebaseMessagingService. Second, a message with pw_msg set becomes exactly one
 * notification. Robolectric delivers no real pushes, so the service is built directly and handed a
 * RemoteMessage made from a Bundle.
 */
package com.telnovo.full.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telnovo.full.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushFirebaseMessagingServiceTest {

    @Test
    public void aPushwooshMessageTheHostDeliversBecomesANotification() {
        App app = App.getInstance();
        Intent event = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(app.getPackageName());
        // Scoping the intent to the app's package means a null here shows that no service in this
        // app declares the messaging intent filter.
        ResolveInfo service = app.getPackageManager().resolveService(event, 0);
        assertNotNull("no service takes push messages", service);
        assertEquals(PushFirebaseMessagingService.class.getName(), service.serviceInfo.name);

        android.os.Bundle data = new android.os.Bundle();
        data.putString("pw_msg", "1");
        data.putString("header", "Your phone");
        data.putString("title", "Time for a test");
        // The Bundle's keys become the message data that onMessageReceived reads.
        Robolectric.buildService(PushFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // The value sent under title shows up as the content text, not as the notification title.
        assertEquals("Time for a test", shadowOf(shown).getContentText().toString());
    }
}
