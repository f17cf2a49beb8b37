/*
 * Checks that the fall-detection job posts its promo notification on its first run only, and never
 * for a subscriber. Each run builds the job service under Robolectric and starts it with a minimal
 * anonymous JobParameters. It then reads back whatever notification was posted under the promo id.
 * runJob clears every notification first, so a null on a later run means the service itself chose
 * not to post again.
 */
package com.telnovo.full.protect_phone_job_service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.firebase.jobdispatcher.JobParameters;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.ads.BillingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FallDetectJobServiceTest {

    private static final int PROMO_NOTIFICATION_ID = 777;

    private final NotificationManager manager =
            (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

    private final JobParameters job = new JobParameters() {
        @Override
        public String getService() {
            return FallDetectJobService.class.getName();
        }

        @Override
        public String getTag() {
            return FallDetectJobService.class.getSimpleName();
        }
    };

    private Notification runJob() {
        manager.cancelAll();
        FallDetectJobService service = Robolectric.setupService(FallDetectJobService.class);
        // False from onStartJob tells the dispatcher no work is left running, so any notification
        // is already posted when it is read on the next line.
        assertFalse(service.onStartJob(job));
        return shadowOf(manager).getNotification(PROMO_NOTIFICATION_ID);
    }

    @Test
    public void thePromoIsPushedOnlyOnce() {
        Notification promo = runJob();

        assertNotNull(promo);
        assertEquals(App.getStringRes(R.string.fall_detect_push_adv_title), shadowOf(promo).getContentTitle().toString());
        // This run starts from an empty notification list, so the null comes from the service
        // remembering the first push, not from leftovers.
        assertNull(runJob());
    }

    @Test
    public void aSubscriberGetsNoPromo() {
        // The subscription flag is set before the only run, so no earlier push can account for the
        // missing notification.
        BillingManager.setSubscribed(true);

        assertNull(runJob());
    }
}
