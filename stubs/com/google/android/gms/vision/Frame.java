/*
 * Stand-in for Google Mobile Vision (Play services), which is not on this machine: the image
 * handed to a detector.
 */
package com.google.android.gms.vision;

import android.graphics.Bitmap;

public class Frame {
    private Bitmap bitmap;

    private Frame() {
    }

    public static class Builder {
        private final Frame frame = new Frame();

        public Builder setBitmap(Bitmap image) {
            frame.bitmap = image;
            return this;
        }

        /**
         * Builds without an image; the SDK's build throws.
         */
        public Frame build() {
            return frame;
        }
    }
}
