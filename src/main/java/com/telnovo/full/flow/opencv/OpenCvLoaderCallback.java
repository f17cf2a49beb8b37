/*
 * Passes the OpenCV loader status on to the owning screen. SUCCESS calls onOpenCvReady and returns
 * at once. Any other status first gets the base class's default handling, and then onOpenCvError
 * is called.
 */
package com.telnovo.full.flow.opencv;

import android.content.Context;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.LoaderCallbackInterface;

/**
 * Provide functionality that need in case opencv loading
 */
class OpenCvLoaderCallback extends BaseLoaderCallback {

    // -----------------------------------------------------------------------------------------------

    final OpenCvFlowScreen owner;

    // -----------------------------------------------------------------------------------------------

    OpenCvLoaderCallback(OpenCvFlowScreen owner, Context context) {
        super(context);
        this.owner = owner;
    }

    // -----------------------------------------------------------------------------------------------

    @Override
    public void onManagerConnected(int status) {

        if (status == LoaderCallbackInterface.SUCCESS) {
            owner.onOpenCvReady();
            return;
        }

        // The base handling runs before the owner hears of the failure, so anything it shows comes
        // first.
        super.onManagerConnected(status);
        owner.onOpenCvError();
    }

    // -----------------------------------------------------------------------------------------------
}
