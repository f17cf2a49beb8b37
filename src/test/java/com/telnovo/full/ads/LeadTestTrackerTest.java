package com.telnovo.full.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LeadTestTrackerTest {

    private static int finishEvents() {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Pushwoosh")) {
            if (item.msg.contains("finish_four_lead_tests")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void finishingTheFourTestsPostsTheEventOnce() {
        LeadTestTracker tracker = new LeadTestTracker();
        tracker.setActive(true);
        assertTrue(tracker.hasNextTest());

        // Screen game, selfie, video story: not yet the whole funnel.
        tracker.setFirstTestDone(true);
        tracker.setSecondTestDone(true);
        tracker.setThirdTestDone(true);
        assertEquals(0, finishEvents());

        // Battery, the last test, ends the run and completes the funnel.
        tracker.setActive(false);
        tracker.setFourthTestDone(true);
        assertFalse(tracker.hasNextTest());
        assertEquals(1, finishEvents());

        // Doing a test again does not post the event a second time.
        tracker.setSecondTestDone(true);
        assertEquals(1, finishEvents());
    }
}
