/*
 * Stand-in for firebase-jobdispatcher's GooglePlayDriver. Play services' scheduler isn't here, so
 * the job goes to Android's own JobScheduler on this host: a job id from the tag, the execution
 * window as minimum latency / override deadline (or the period for a recurring job), persisted
 * across reboots for Lifetime.FOREVER, with the retry strategy as back-off. When the window opens
 * the system starts PlatformJobService, which runs the job's JobService. Without
 * setReplaceCurrent(true) a pending job under the same tag is kept.
 */
package com.firebase.jobdispatcher;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.PersistableBundle;

public final class GooglePlayDriver implements Driver {
    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    static int jobId(String tag) {
        return ("firebase-jobdispatcher:" + tag).hashCode();
    }

    @Override
    public int schedule(Job job) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return FirebaseJobDispatcher.SCHEDULE_RESULT_UNKNOWN_ERROR;
        }
        int id = jobId(job.getTag());
        // Below Android N there is no getPendingJob, so JobScheduler replaces a pending job with
        // the same id even when setReplaceCurrent(true) was not called.
        if (!job.shouldReplaceCurrent() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && scheduler.getPendingJob(id) != null) {
            return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
        }
        PersistableBundle extras = new PersistableBundle();
        extras.putString(PlatformJobService.EXTRA_TAG, job.getTag());
        extras.putString(PlatformJobService.EXTRA_SERVICE, job.getService());
        JobInfo.Builder builder = new JobInfo.Builder(id, new ComponentName(context, PlatformJobService.class))
                .setExtras(extras)
                .setPersisted(job.getLifetime() == Lifetime.FOREVER);
        long startMs = 0;
        long endMs = 0;
        if (job.getTrigger() instanceof JobTrigger.ExecutionWindowTrigger) {
            JobTrigger.ExecutionWindowTrigger window = (JobTrigger.ExecutionWindowTrigger) job.getTrigger();
            startMs = window.getWindowStart() * 1000L;
            endMs = window.getWindowEnd() * 1000L;
        }
        if (job.isRecurring()) {
            builder.setPeriodic(Math.max(endMs, JobInfo.getMinPeriodMillis()));
        } else {
            builder.setMinimumLatency(startMs).setOverrideDeadline(endMs);
            RetryStrategy retry = job.getRetryStrategy();
            builder.setBackoffCriteria(Math.max(retry.getInitialBackoff() * 1000L, JobInfo.getMinBackoffMillis()),
                    retry.getPolicy() == RetryStrategy.RETRY_POLICY_LINEAR
                            ? JobInfo.BACKOFF_POLICY_LINEAR : JobInfo.BACKOFF_POLICY_EXPONENTIAL);
        }
        return scheduler.schedule(builder.build()) == JobScheduler.RESULT_SUCCESS
                ? FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS : FirebaseJobDispatcher.SCHEDULE_RESULT_UNKNOWN_ERROR;
    }

    @Override
    public int cancel(String tag) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            scheduler.cancel(jobId(tag));
        }
        return FirebaseJobDispatcher.CANCEL_RESULT_SUCCESS;
    }
}
