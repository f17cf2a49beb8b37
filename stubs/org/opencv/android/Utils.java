/*
 * Replacement for OpenCV's Android helpers (org.opencv.android.Utils) over the served desktop
 * org.openpnp:opencv: copies a Bitmap's pixels into an RGBA Mat (CV_8UC4) and a Mat (CV_8UC1 gray,
 * CV_8UC3 RGB or CV_8UC4 RGBA) back into a Bitmap of the same size, through the Bitmap's pixel
 * array.
 */
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class Utils {

    public static void bitmapToMat(Bitmap bmp, Mat mat) {
        if (bmp == null) throw new IllegalArgumentException("bmp == null");
        if (mat == null) throw new IllegalArgumentException("mat == null");
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int[] pixels = new int[width * height];
        // getPixels returns colours with alpha not premultiplied, so a translucent pixel reaches
        // the Mat with its full colour values, whereas OpenCV's bitmapToMat (unPremultiplyAlpha
        // false by default) copies the Bitmap's premultiplied bytes.
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] data = new byte[pixels.length * 4];
        for (int i = 0, j = 0; i < pixels.length; i++, j += 4) {
            int p = pixels[i];
            data[j] = (byte) (p >> 16);
            data[j + 1] = (byte) (p >> 8);
            data[j + 2] = (byte) p;
            data[j + 3] = (byte) (p >>> 24);
        }
        mat.create(height, width, CvType.CV_8UC4);
        mat.put(0, 0, data);
    }

    public static void matToBitmap(Mat mat, Bitmap bmp) {
        if (mat == null) throw new IllegalArgumentException("mat == null");
        if (bmp == null) throw new IllegalArgumentException("bmp == null");
        int width = mat.cols();
        int height = mat.rows();
        if (bmp.getWidth() != width || bmp.getHeight() != height) {
            throw new IllegalArgumentException("Mat " + width + "x" + height + " and Bitmap "
                    + bmp.getWidth() + "x" + bmp.getHeight() + " differ in size");
        }
        int type = mat.type();
        int channels;
        if (type == CvType.CV_8UC1) channels = 1;
        else if (type == CvType.CV_8UC3) channels = 3;
        else if (type == CvType.CV_8UC4) channels = 4;
        else throw new IllegalArgumentException("Mat type " + CvType.typeToString(type) + " is not CV_8UC1, CV_8UC3 or CV_8UC4");
        Mat source = mat.isContinuous() ? mat : mat.clone();
        byte[] data = new byte[width * height * channels];
        source.get(0, 0, data);
        int[] pixels = new int[width * height];
        for (int i = 0, j = 0; i < pixels.length; i++, j += channels) {
            int r, g, b, a = 0xff;
            if (channels == 1) {
                r = g = b = data[j] & 0xff;
            } else {
                r = data[j] & 0xff;
                g = data[j + 1] & 0xff;
                b = data[j + 2] & 0xff;
                if (channels == 4) a = data[j + 3] & 0xff;
            }
            pixels[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
        // setPixels treats the colours as not premultiplied and premultiplies them, so an RGBA Mat
        // is read as straight alpha here, whereas OpenCV's matToBitmap (premultiplyAlpha false by
        // default) writes the bytes into the Bitmap as they are.
        bmp.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}
