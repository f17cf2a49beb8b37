/*
 * Stand-in for firebase-jobdispatcher's Driver: the scheduler a FirebaseJobDispatcher hands jobs to.
 */
package com.firebase.jobdispatcher;

public interface Driver {
    /** Returns FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS or an error code. */
    int schedule(Job job);

    /** Returns FirebaseJobDispatcher.CANCEL_RESULT_SUCCESS or an error code. */
    int cancel(String tag);
}
