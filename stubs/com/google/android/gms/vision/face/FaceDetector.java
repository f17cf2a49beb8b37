/*
 * Stand-in for Google Mobile Vision's face detector (Play services), which is not on this machine:
 * its on-device face model comes from Play services, so, as on a device that has not downloaded
 * it, the detector is not operational and finds no faces.
 */
package com.google.android.gms.vision.face;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

public class FaceDetector {
    private FaceDetector() {
    }

    public boolean isOperational() {
        return false;
    }

    public SparseArray<Face> detect(Frame frame) {
        if (frame == null) throw new IllegalArgumentException("No frame supplied.");
        return new SparseArray<>();
    }

    public static class Builder {
        private final FaceDetector detector = new FaceDetector();

        public Builder(Context context) {
        }

        /**
         * Ignored here; in the SDK it keeps face ids across frames.
         */
        public Builder setTrackingEnabled(boolean trackingEnabled) {
            return this;
        }

        public FaceDetector build() {
            return detector;
        }
    }
}
