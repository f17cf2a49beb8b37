/*
 * Static helpers that change a caller's RectF in place, one resizing it about its centre, the
 * other moving its centre around a pivot while its size stays.
 */
package com.telnovo.full.utils.utility_views.geometry;

import android.graphics.RectF;

/**
 * In-place rect transforms for the sticker frames and their handle hit areas.
 */
public class RectTransforms {

    /**
     * Scales the rect about its own centre, so a 100x50 rect scaled by 2 stays centred and becomes
     * 200x100.
     */
    public static void scaleRect(RectF rect, float scale) {
        float centerX = rect.centerX();
        float centerY = rect.centerY();
        // A scale below 1 shrinks the rect; a negative one leaves the edges swapped, as set stores
        // them as given.
        float halfWidth = rect.width() * scale / 2f;
        float halfHeight = rect.height() * scale / 2f;
        rect.set(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
    }

    /**
     * Moves the rect so its centre turns by the given degrees (clockwise on screen) about (cx, cy);
     * its size stays.
     */
    public static void rotateRect(RectF rect, float cx, float cy, float degrees) {
        double radians = Math.toRadians(degrees);
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        float dx = rect.centerX() - cx;
        float dy = rect.centerY() - cy;
        // A centre 10 px right of the pivot turned 90 degrees has dx 10 and dy 0, so it lands 10
        // px below the pivot, which is clockwise with y pointing down.
        float newCenterX = (float) (cx + dx * cos - dy * sin);
        float newCenterY = (float) (cy + dx * sin + dy * cos);
        rect.offset(newCenterX - rect.centerX(), newCenterY - rect.centerY());
    }
}
