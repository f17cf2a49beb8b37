/*
 * Stand-in for the Facebook SDK's ProfileTracker: tracks from construction until stopTracking,
 * and hears each change of the current profile on the main thread.
 */
package com.facebook;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ProfileTracker {
    private static final CopyOnWriteArrayList<ProfileTracker> TRACKERS = new CopyOnWriteArrayList<>();

    public ProfileTracker() {
        startTracking();
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void startTracking() {
        TRACKERS.addIfAbsent(this);
    }

    public void stopTracking() {
        TRACKERS.remove(this);
    }

    static void dispatch(Profile oldProfile, Profile newProfile) {
        for (ProfileTracker tracker : TRACKERS) {
            tracker.onCurrentProfileChanged(oldProfile, newProfile);
        }
    }
}
