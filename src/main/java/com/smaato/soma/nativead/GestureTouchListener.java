/*
 * Feeds each touch to a GestureDetector. When the detector reports the event handled, a TOUCH
 * interaction is tracked on the controller and the event is consumed; otherwise false leaves it to
 * the view's own handling.
 */
package com.smaato.soma.nativead;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.moat.analytics.mobile.sma.NativeDisplayTracker;

class GestureTouchListener implements View.OnTouchListener {
    final NativeAdController owner;
    final GestureDetector gestureDetector;

    GestureTouchListener(final NativeAdController owner, final GestureDetector gestureDetector) {
        this.owner = owner;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        if (this.gestureDetector.onTouchEvent(event)) {
            owner.trackInteraction(NativeDisplayTracker.MoatUserInteractionType.TOUCH);
            return true;
        }
        return false;
    }
}
