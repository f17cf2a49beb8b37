/*
 * Turns each finger-up into performClick and returns true for every event, so the view's own
 * onTouchEvent never receives these touches.
 */
package com.smaato.soma.nativead;

import android.view.MotionEvent;
import android.view.View;

class ClickTouchListener implements View.OnTouchListener {
    final NativeAdController owner;

    ClickTouchListener(final NativeAdController owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            v.performClick();
        }
        return true;
    }
}
