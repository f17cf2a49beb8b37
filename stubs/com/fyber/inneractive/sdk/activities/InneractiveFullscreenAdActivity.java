// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) InneractiveFullscreenAdActivity: shows a spot's
// ad full screen, here as AdPlaceholder's full-screen "Ad" over the given activity, closed by its
// button.
package com.fyber.inneractive.sdk.activities;

import android.app.Activity;
import android.content.Context;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;

import placeholder.AdPlaceholder;

public final class InneractiveFullscreenAdActivity {
    private InneractiveFullscreenAdActivity() {
    }

    public static void show(Context context, InneractiveAdSpot spot) {
        if (!(context instanceof Activity) || spot == null || !spot.isReady()) {
            return;
        }
        AdPlaceholder.interstitial(context, null).show();
    }
}
