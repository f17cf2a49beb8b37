/*
 * Replacement for OpenCV's Android loader API (org.opencv.android): the default callback. On
 * success it does nothing; on a failure it logs the status, as there is no OpenCV Manager app to
 * send the user to here.
 */
package org.opencv.android;

import android.content.Context;
import android.util.Log;

public abstract class BaseLoaderCallback implements LoaderCallbackInterface {
    private static final String TAG = "OpenCVLoader/BaseLoaderCallback";

    protected Context mAppContext;

    public BaseLoaderCallback(Context appContext) {
        mAppContext = appContext;
    }

    @Override
    public void onManagerConnected(int status) {
        // A failed status is only logged here, whereas OpenCV's default callback shows an error
        // dialog whose button finishes the activity.
        if (status != SUCCESS) {
            Log.e(TAG, "OpenCV loading failed, status " + status);
        }
    }
}
