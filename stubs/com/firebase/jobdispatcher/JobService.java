/*
 * Stand-in for firebase-jobdispatcher's JobService: the app's job. PlatformJobService binds to it
 * (action ACTION_EXECUTE) when the job's window opens and calls onStartJob on the main thread;
 * returning false ends the job there, returning true keeps it running until jobFinished.
 * onStopJob is called when the system stops the job early; its result asks for a retry.
 */
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public abstract class JobService extends Service {
    public static final String ACTION_EXECUTE = "com.firebase.jobdispatcher.ACTION_EXECUTE";

    interface JobCallback {
        void jobFinished(boolean needsReschedule);
    }

    private final Map<String, JobCallback> runningJobs = new HashMap<>();
    private final IBinder binder = new LocalBinder();

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        JobCallback callback;
        synchronized (runningJobs) {
            callback = runningJobs.remove(job.getTag());
        }
        if (callback != null) {
            callback.jobFinished(needsReschedule);
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return ACTION_EXECUTE.equals(intent.getAction()) ? binder : null;
    }

    final void start(JobParameters job, JobCallback callback) {
        synchronized (runningJobs) {
            runningJobs.put(job.getTag(), callback);
        }
        if (!onStartJob(job)) {
            jobFinished(job, false);
        }
    }

    final boolean stop(JobParameters job) {
        synchronized (runningJobs) {
            if (runningJobs.remove(job.getTag()) == null) {
                return false;
            }
        }
        return onStopJob(job);
    }

    final class LocalBinder extends Binder {
        JobService getService() {
            return JobService.this;
        }
    }
}
