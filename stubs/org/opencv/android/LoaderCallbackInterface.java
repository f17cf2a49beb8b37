/*
 * Replacement for OpenCV's Android loader API (org.opencv.android, not part of the served desktop
 * org.openpnp:opencv): the status codes a loader reports to its callback.
 */
package org.opencv.android;

public interface LoaderCallbackInterface {
    int SUCCESS = 0;
    int MARKET_ERROR = 2;
    int INSTALL_CANCELED = 3;
    int INCOMPATIBLE_MANAGER_VERSION = 4;
    int INIT_FAILED = 0xff;

    void onManagerConnected(int status);
}
