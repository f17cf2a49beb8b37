/*
 * Stand-in for firebase-jobdispatcher's JobParameters: which job a JobService is asked to run.
 */
package com.firebase.jobdispatcher;

public interface JobParameters {
    /** The JobService class name. */
    String getService();

    String getTag();
}
