/*
 * Stand-in for firebase-jobdispatcher's Job and its Builder: a JobService to run under a tag, with
 * its trigger, lifetime, recurrence and retry strategy.
 */
package com.firebase.jobdispatcher;

public final class Job implements JobParameters {
    private final String service;
    private final String tag;
    private final boolean recurring;
    private final boolean replaceCurrent;
    private final int lifetime;
    private final JobTrigger trigger;
    private final RetryStrategy retryStrategy;

    private Job(Builder builder) {
        service = builder.serviceClass == null ? null : builder.serviceClass.getName();
        tag = builder.tag;
        recurring = builder.recurring;
        replaceCurrent = builder.replaceCurrent;
        lifetime = builder.lifetime;
        trigger = builder.trigger;
        retryStrategy = builder.retryStrategy;
    }

    @Override
    public String getService() {
        return service;
    }

    @Override
    public String getTag() {
        return tag;
    }

    public boolean isRecurring() {
        return recurring;
    }

    public boolean shouldReplaceCurrent() {
        return replaceCurrent;
    }

    public int getLifetime() {
        return lifetime;
    }

    public JobTrigger getTrigger() {
        return trigger;
    }

    public RetryStrategy getRetryStrategy() {
        return retryStrategy;
    }

    public static final class Builder {
        private Class<? extends JobService> serviceClass;
        private String tag;
        private boolean recurring;
        private boolean replaceCurrent;
        private int lifetime = Lifetime.UNTIL_NEXT_BOOT;
        /**
         * This defaults to null, where the real builder defaults to Trigger.NOW; GooglePlayDriver
         * treats a null trigger as a zero window.
         */
        private JobTrigger trigger;
        private RetryStrategy retryStrategy = RetryStrategy.DEFAULT_EXPONENTIAL;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> serviceClass) {
            this.serviceClass = serviceClass;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            this.recurring = recurring;
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        public Builder setLifetime(int lifetime) {
            this.lifetime = lifetime;
            return this;
        }

        public Builder setTrigger(JobTrigger trigger) {
            this.trigger = trigger;
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            this.retryStrategy = retryStrategy;
            return this;
        }

        public Job build() {
            // A missing service or tag throws IllegalStateException here; the real builder throws
            // ValidationEnforcer.ValidationException.
            if (serviceClass == null || tag == null || tag.isEmpty()) {
                throw new IllegalStateException("A job needs a service and a tag");
            }
            return new Job(this);
        }
    }
}
