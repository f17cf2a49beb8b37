/*
 * Stand-in for firebase-jobdispatcher's Trigger factory.
 */
package com.firebase.jobdispatcher;

public final class Trigger {
    private Trigger() {
    }

    /** windowStart and windowEnd are seconds from scheduling; windowEnd must not be before windowStart. */
    public static JobTrigger.ExecutionWindowTrigger executionWindow(int windowStart, int windowEnd) {
        if (windowStart < 0 || windowEnd < windowStart) {
            throw new IllegalArgumentException("Window start can't be negative or after the window end");
        }
        return new JobTrigger.ExecutionWindowTrigger(windowStart, windowEnd);
    }
}
