/*
 * Checks that ImageViewTouch's gesture listener rejects a fling whose first (down) event is null:
 * onFling must return false, and the fling listener set on the view must never run. The view is
 * built from the Robolectric application with no attributes.
 */
package com.telnovo.full.utils.touch_image_view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageViewTouchTest {

    @Test
    public void aFlingThatComesWithoutItsDownEventIsIgnored() {
        ImageViewTouch image = new ImageViewTouch(RuntimeEnvironment.getApplication(), null);
        List<MotionEvent> heard = new ArrayList<>();
        image.setFlingListener((e1, e2, velocityX, velocityY) -> heard.add(e1));
        long now = SystemClock.uptimeMillis();

        // the gesture detector may hand over a fling with no first (down) event
        assertFalse(image.gestureListener.onFling(null, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 50, 0), 2000, 0));
        // heard gains an entry for every fling passed on to the listener, so an empty list shows
        // that nothing was forwarded.
        assertTrue(heard.isEmpty());
    }
}
