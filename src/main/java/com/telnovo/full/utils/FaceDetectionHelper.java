/*
 * Decides whether a bitmap holds at least one face. containsFace first copies the raw
 * lbpcascade_frontalface resource into the app's private cascade directory and loads it with
 * OpenCV. If loading throws or gives an empty classifier, it uses the Google Play services
 * FaceDetector instead. Each call reloads the classifier from the resource, so nothing is cached
 * between calls.
 */
package com.telnovo.full.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;
import com.telnovo.full.App;
import com.telnovo.full.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.MatOfRect;
import org.opencv.core.Size;
import org.opencv.objdetect.CascadeClassifier;

public class FaceDetectionHelper {

    /**
     * Returns null when any step throws or the classifier comes back empty, which is the signal
     * containsFace uses to pick the fallback.
     */
    private static CascadeClassifier loadCascadeClassifier() {
        // Load the cascade classifier
        CascadeClassifier faceDetector = null;
        File cascadeDir;
        File cascadeFile;
        try {
            InputStream is = App.getInstance().getResources().openRawResource(R.raw.lbpcascade_frontalface);
            cascadeDir = App.getInstance().getDir("cascade", Context.MODE_PRIVATE);
            cascadeFile = new File(cascadeDir, "lbpcascade_frontalface.xml");
            FileOutputStream os = new FileOutputStream(cascadeFile);

            // Copies in 4096-byte chunks until read returns -1; the last chunk writes only
            // bytesRead bytes.
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = is.read(buffer)) != -1) {
                os.write(buffer, 0, bytesRead);
            }
            is.close();
            os.close();

            faceDetector = new CascadeClassifier(cascadeFile.getAbsolutePath());


            // A true result from empty() discards the classifier, and containsFace then falls back to
            // the Google detector.
            if (faceDetector.empty()) {
                Log.e("TAG", "Failed to load cascade classifier");
                faceDetector = null;
            } else
                Log.i("TAG", "Loaded cascade classifier from " + cascadeFile.getAbsolutePath());

            cascadeDir.delete();

        } catch (Exception e) {
            e.printStackTrace();
            Log.i("TAG", "Failed to load cascade. Exception thrown: " + e);
        }
        return faceDetector;
    }



    /**
     * A non-operational detector returns false, the same result as finding no face.
     */
    private static boolean detectFacesWithGms(Bitmap image) {
        FaceDetector detector = new FaceDetector.Builder(App.getInstance().getApplicationContext())
                .setTrackingEnabled(false)
                .build();

        // Tracking is off because each call checks a single still frame.
        if (!detector.isOperational()) {
            return false;
        }

        Frame frame = new Frame.Builder().setBitmap(image).build();
        SparseArray<Face> faces = detector.detect(frame);

        Log.d("FACE_DEV", String.format("Detected %s faces", faces.size()));
        return faces.size() > 0;
    }



    public static boolean containsFace(Bitmap image) {

        CascadeClassifier faceDetector = loadCascadeClassifier();
        if (faceDetector != null) {
            return detectFacesWithOpenCv(faceDetector, image);
        } else {
            return detectFacesWithGms(image);
        }
    }

    private static boolean detectFacesWithOpenCv(CascadeClassifier faceDetector, Bitmap image) {
        MatOfRect faces = new MatOfRect();

        Mat frame = new Mat();
        Utils.bitmapToMat(image, frame);


        // minimum face size is a fifth of the image height
        int minFaceSize = (int) (image.getHeight() * 0.2);

        // Scale factor 1.1 grows the search window by 10% per pass and minNeighbors 2 needs two
        // overlapping hits per face; the empty maximum Size leaves the upper bound open.
        faceDetector.detectMultiScale(frame, faces, 1.1, 2, 2,
                new Size(minFaceSize, minFaceSize), new Size());

        Log.d("FACE_DEV", String.format("Detected %s faces", faces.toArray().length));
        return faces.toArray().length > 0;
    }

}
