/*
 * Loads OpenCV natively, runs face detection on a plain light-grey 320 x 240 bitmap, and expects
 * no face. It then searches the log under the tag "TAG" for the cascade-loaded message. That
 * proves the no-face answer came from a loaded detector.
 */
package com.telnovo.full.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.android.OpenCVLoader;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FaceDetectionHelperTest {

    @Test
    public void thePackagedCascadeFindsNoFaceInAPlainPicture() {
        // initDebug loads the bundled native OpenCV library; it returns false if that library
        // cannot be loaded.
        assertTrue(OpenCVLoader.initDebug());
        Bitmap plain = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.LTGRAY);

        assertFalse(FaceDetectionHelper.containsFace(plain));
        // the answer came from OpenCV's cascade (R.raw.lbpcascade_frontalface), not the fallback
        boolean cascadeLoaded = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG")) {
            cascadeLoaded |= item.msg.startsWith("Loaded cascade classifier");
        }
        assertTrue(cascadeLoaded);
    }
}
