// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) InneractiveFullscreenAdActivity: shows a spot's
// ad full screen, here as a plain placeholder with the word "Ad" over the given activity, closed by
// its button.
package com.fyber.inneractive.sdk.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;

public final class InneractiveFullscreenAdActivity {
    private InneractiveFullscreenAdActivity() {
    }

    public static void show(Context context, InneractiveAdSpot spot) {
        if (!(context instanceof Activity) || spot == null || !spot.isReady()) {
            return;
        }
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.rgb(255, 224, 130));
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextSize(48);
        label.setTextColor(Color.BLACK);
        label.setGravity(Gravity.CENTER);
        root.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        dialog.show();
    }
}
