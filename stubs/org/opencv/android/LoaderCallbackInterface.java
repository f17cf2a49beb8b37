/*
 * Replacement for OpenCV's Android loader API (org.opencv.android, not part of the served desktop
 * org.openpnp:opencv): the status codes a loader reports to its callback.
 */
package org.opencv.android;

public interface LoaderCallbackInterface {
    int SUCCESS = 0;
    int INIT_FAILED = 0xff;

    void onManagerConnected(int status);
}
