/*
 * Part of the firebase-jobdispatcher stand-in: the platform JobService that Android's
 * JobScheduler starts when a job scheduled by GooglePlayDriver is due. It binds to the job's own
 * JobService, runs it, and reports to the system when it has finished (or asks for a retry).
 * Declared in the manifest with the BIND_JOB_SERVICE permission.
 */
package com.firebase.jobdispatcher;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.SparseArray;

public class PlatformJobService extends android.app.job.JobService {
    static final String EXTRA_TAG = "firebase_jobdispatcher_tag";
    static final String EXTRA_SERVICE = "firebase_jobdispatcher_service";

    private final SparseArray<RunningJob> running = new SparseArray<>();

    @Override
    public boolean onStartJob(android.app.job.JobParameters params) {
        final String tag = params.getExtras().getString(EXTRA_TAG);
        final String service = params.getExtras().getString(EXTRA_SERVICE);
        if (tag == null || service == null) {
            return false;
        }
        RunningJob job = new RunningJob(params, new JobParameters() {
            @Override
            public String getService() {
                return service;
            }

            @Override
            public String getTag() {
                return tag;
            }
        });
        running.put(params.getJobId(), job);
        Intent intent = new Intent(JobService.ACTION_EXECUTE).setClassName(this, service);
        if (!bindService(intent, job, BIND_AUTO_CREATE)) {
            running.remove(params.getJobId());
            return false;
        }
        return true;
    }

    @Override
    public boolean onStopJob(android.app.job.JobParameters params) {
        RunningJob job = running.get(params.getJobId());
        if (job == null) {
            return false;
        }
        boolean retry = job.jobService != null && job.jobService.stop(job.job);
        job.release();
        return retry;
    }

    private final class RunningJob implements ServiceConnection {
        final android.app.job.JobParameters params;
        final JobParameters job;
        JobService jobService;
        boolean released;

        RunningJob(android.app.job.JobParameters params, JobParameters job) {
            this.params = params;
            this.job = job;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (released || !(binder instanceof JobService.LocalBinder)) {
                finish(false);
                return;
            }
            jobService = ((JobService.LocalBinder) binder).getService();
            jobService.start(job, this::finish);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            jobService = null;
        }

        void finish(boolean needsReschedule) {
            if (!released) {
                release();
                jobFinished(params, needsReschedule);
            }
        }

        void release() {
            if (!released) {
                released = true;
                running.remove(params.getJobId());
                unbindService(this);
            }
        }
    }
}
