// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) NativeVideoView: the ad's video can't be fetched
// from Fyber's servers here, so the view shows AdPlaceholder's banner.
package com.fyber.inneractive.sdk.video.views;

import android.content.Context;
import android.widget.FrameLayout;

import placeholder.AdPlaceholder;

public class NativeVideoView extends FrameLayout {
    public NativeVideoView(Context context) {
        super(context);
        addView(AdPlaceholder.banner(context, null), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
