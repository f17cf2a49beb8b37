/*
 * Sends the store's install-referrer broadcast to the app's own package and checks that the
 * registered receiver saves the utm_source it carries. The whole referrer is encoded, so the value
 * needs two decodes: news%2520letter becomes news%20letter, then news letter.
 */
package com.telnovo.full.receivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.telnovo.full.App;
import com.telnovo.full.utils.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerCustomReceiverTest {

    @Test
    public void theStoresReferrerBroadcastKeepsItsSource() {
        App app = App.getInstance();
        // As the store sends it: the referrer URL-encoded as a whole
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", "utm_campaign%3Dspring%26utm_source%3Dnews%2520letter%26utm_medium%3Demail"));
        // The broadcast is delivered on the main looper, so the looper is run before the prefs are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("news letter", Prefs.getPrefs().getString("utm_source", null));
    }
}
