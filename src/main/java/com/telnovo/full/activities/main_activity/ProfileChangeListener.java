/*
 * Watches for changes to the current login profile for MainActivity. Each change only writes a
 * debug log line, and neither the old nor the new profile is kept.
 */
package com.telnovo.full.activities.main_activity;

import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.telnovo.full.utils.DebugLog;

class ProfileChangeListener extends ProfileTracker {
    final MainActivity activity;

    ProfileChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
        DebugLog.debug("appdebug", "onCurrentProfileChanged");
    }
}
