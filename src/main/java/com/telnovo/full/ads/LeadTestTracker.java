/*
 * Tracks four lead-test completion flags and, once all four are true, posts a Pushwoosh in-app
 * event a single time, guarded by finishedSent. The active flag only marks that a full-test run is
 * in progress and does not control the completion event.
 */
package com.telnovo.full.ads;

import com.pushwoosh.inapp.PushwooshInApp;
import com.telnovo.full.App;
import com.telnovo.full.R;

public class LeadTestTracker {
    private boolean active = false;
    private boolean finishedSent;
    private boolean firstTestDone;
    private boolean secondTestDone;
    private boolean thirdTestDone;
    private boolean fourthTestDone;

    public boolean isActive() {
        return active;
    }

    /**
     * True while the full-test run is going, so a test's Next button leads on to the next test.
     */
    public boolean hasNextTest() {
        return isActive();
    }

    public boolean isFinishedSent() {
        return finishedSent;
    }

    /**
     * Each setter rechecks completion, so the tests can finish in any order. The event fires from
     * whichever setter makes the last flag true.
     */
    public void setFourthTestDone(boolean fourthTestDone) {
        this.fourthTestDone = fourthTestDone;
        notifyIfAllDone();
    }

    public void setFirstTestDone(boolean firstTestDone) {
        this.firstTestDone = firstTestDone;
        notifyIfAllDone();
    }

    public void setSecondTestDone(boolean secondTestDone) {
        this.secondTestDone = secondTestDone;
        notifyIfAllDone();
    }

    public void setThirdTestDone(boolean thirdTestDone) {
        this.thirdTestDone = thirdTestDone;
        notifyIfAllDone();
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setFinishedSent(boolean finishedSent) {
        this.finishedSent = finishedSent;
    }

    private boolean allTestsDone() {
        return firstTestDone && secondTestDone && thirdTestDone && fourthTestDone;
    }

    private void notifyIfAllDone() {
        // finishedSent stops repeats, for example when a test is marked done twice. Calling
        // setFinishedSent(false) lets the event fire again on the next setter call.
        if (allTestsDone() && !isFinishedSent()) {
            PushwooshInApp.getInstance().postEvent(App.getStringRes(R.string.pw_finish_four_lead_tests));
            setFinishedSent(true);
        }
    }
}
