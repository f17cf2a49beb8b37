// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) NativeVideoView: the ad's video can't be fetched
// from Fyber's servers here, so the view shows a plain placeholder with the word "Ad".
package com.fyber.inneractive.sdk.video.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeVideoView extends FrameLayout {
    public NativeVideoView(Context context) {
        super(context);
        TextView placeholder = new TextView(context);
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.BLACK);
        placeholder.setBackgroundColor(Color.rgb(255, 224, 130));
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
