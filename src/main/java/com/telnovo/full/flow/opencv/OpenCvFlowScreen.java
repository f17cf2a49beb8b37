/*
 * Gives flow screens a hook for OpenCV availability. When the content is set up, a loader callback
 * bound to this screen is built, and then OpenCV is loaded. The callback reports the result
 * through onOpenCvReady or onOpenCvError. If the bundled library initialises, success is delivered
 * at once on the calling thread. Otherwise loading switches to the asynchronous manager path, and
 * the result arrives later through the same callback.
 */
package com.telnovo.full.flow.opencv;

import android.os.Bundle;

import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.flow.base.BaseFlowScreen;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.OpenCVLoader;

/**
 * This class provide base functionality for screens that work and use opencv
 *
 */
public abstract class OpenCvFlowScreen extends BaseFlowScreen {

    // ----------------------------------------------------------------------------------------------------------------

    private BaseLoaderCallback loaderCallback;

    // ----------------------------------------------------------------------------------------------------------------

    public abstract void onOpenCvReady();

    public abstract void onOpenCvError();

    // ----------------------------------------------------------------------------------------------------------------

    private void loadOpenCv() {
        // initDebug returns false when the bundled native libraries cannot be loaded, which
        // triggers the asynchronous path.
        if (!OpenCVLoader.initDebug()) {
            // Asks for OpenCV version 3.0.0 through the manager, using the view's context.
            OpenCVLoader.initAsync("3.0.0", super.view.getContext(), loaderCallback);
        } else {
            // Reports SUCCESS directly, so onOpenCvReady runs before initContent returns.
            loaderCallback.onManagerConnected(BaseLoaderCallback.SUCCESS);
        }
    }

    private void initLoaderCallback() {
        loaderCallback = new OpenCvLoaderCallback(this, MainActivity.getInstance(super.view.getContext()));
    }

    // ----------------------------------------------------------------------------------------------------------------

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);

        // The callback has to exist before loadOpenCv runs, because both of its branches use it.
        initLoaderCallback();
        loadOpenCv();

    }

    // ----------------------------------------------------------------------------------------------------------------

}
