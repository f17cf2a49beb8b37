/*
 * Gesture handling for a horizontal image strip: a fling scrolls the HorizontalScrollView to a
 * visible image's left edge, and a single tap opens the click URL set through setClickUrl, if any.
 * The view and image list are fixed at construction, while the URL can change later.
 */
package com.smaato.soma.nativead;

import android.content.Context;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.smaato.soma.UrlLauncher;

import java.util.List;

class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final HorizontalScrollView scrollView;
    private final List<ImageView> images;
    private String clickUrl;
    private final Context context;

    SwipeGestureListener(final Context context, final HorizontalScrollView scrollView, final List<ImageView> images) {
        this.context = context;
        this.scrollView = scrollView;
        this.images = images;
    }

    /*
    For "left" returns the first visible image, for "right" the second visible one
    (or the last visible one if fewer are visible).
     */
    private int findVisibleIndex(String direction) {
        Rect rectangle = new Rect();
        // Stays 0 when the list is null or nothing is visible, so a fling then scrolls to the
        // first image.
        int toReturn = 0;
        int found = 0;

        if (null == images) {
            return toReturn;
        }

        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).getLocalVisibleRect(rectangle)) {
                if (direction.equals("left")) {
                    toReturn = i;
                    break;
                } else if (direction.equals("right")) {
                    // With images 2, 3 and 4 visible, right returns 3; with only 4 visible it
                    // returns 4.
                    found++;
                    if (found == 2) {
                        toReturn = i;
                        break;
                    }
                    toReturn = i;
                }
            }
        }

        return toReturn;
    }

    void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        int target;

        // A finger moving right picks the first visible image; moving left or not at all picks the
        // next one.
        if (e1.getX() < e2.getX()) {
            target = findVisibleIndex("left");
        } else {
            target = findVisibleIndex("right");
        }

        if (null != scrollView && null != images) {
            scrollView.smoothScrollTo(images.get(target).getLeft(), 0);
        }

        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        if (null != clickUrl) {
            UrlLauncher.openUrl(clickUrl, context);
        }

        // Returns false even after opening the URL, so the tap is not marked as consumed.
        return false;
    }
}
