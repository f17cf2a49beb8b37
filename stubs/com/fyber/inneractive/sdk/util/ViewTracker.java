// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) ViewTracker: tells a native UI controller once its
// view is first drawn on screen (the impression).
package com.fyber.inneractive.sdk.util;

import android.view.View;
import android.view.ViewTreeObserver;

import com.fyber.inneractive.sdk.ui.IANativeUIController;

public final class ViewTracker {
    private static final ViewTracker INSTANCE = new ViewTracker();

    private ViewTracker() {
    }

    public static ViewTracker getInstance() {
        return INSTANCE;
    }

    public void track(View view, IANativeUIController controller) {
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (view.isShown()) {
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    controller.onViewVisible();
                }
                return true;
            }
        });
    }
}
