/*
 * Tracks login access-token changes for MainActivity. Each time the current token changes, the new
 * token is written into the activity's accessToken field and a debug line is logged.
 */
package com.telnovo.full.activities.main_activity;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.telnovo.full.utils.DebugLog;

class AccessTokenChangeListener extends AccessTokenTracker {
    final MainActivity activity;

    AccessTokenChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
        activity.accessToken = currentAccessToken;
        DebugLog.debug("appdebug", "onCurrentAccessTokenChanged");
    }
}
