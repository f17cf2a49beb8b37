/*
 * Applies one of ten OpenCV filters to an Android Bitmap, with applyFilter mapping an integer code
 * to a filter method. Each filter copies the bitmap into a Mat and runs one or two OpenCV
 * operations. The result is written into a new RGB_565 bitmap of the same width and height, and
 * the input bitmap is left unchanged.
 */
package com.telnovo.full.utils.image;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory.Options;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class BitmapFilters {

    /**
     * Code 0 and any unknown code return the same instance, not a copy. Filters 2 and 8 run the
     * same first step (RGB to gray), and filter 2 then adds Canny.
     */
    public static Bitmap applyFilter(Bitmap bitmap, int filter) {
        switch (filter) {
            case 0:
                return bitmap;
            case 1:
                return applySepia(bitmap);
            case 2:
                return applyEdges(bitmap);
            case 3:
                return applyXyz(bitmap);
            case 4:
                return applyHsv(bitmap);
            case 5:
                return applyLab(bitmap);
            case 6:
                return applyLuv(bitmap);
            case 7:
                return applyStrongSepia(bitmap);
            case 8:
                return applyGrayscale(bitmap);
            case 9:
                return applyBgrGrayscale(bitmap);
            case 10:
                return applyMorphology(bitmap);
            default:
                return bitmap;
        }
    }

    public static Bitmap applyLab(Bitmap bitmap) {
        Mat source = new Mat();
        Mat result = new Mat();
        Options options = new Options();
        options.inDither = false;
        options.inSampleSize = 4;
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.RGB_565);
        // bitmapToMat gives a four-channel RGBA Mat; the conversion drops alpha, and the three Lab
        // channels are then written into the output's colour channels as though they were red,
        // green and blue.
        Utils.bitmapToMat(bitmap, source);
        Imgproc.cvtColor(source, result, Imgproc.COLOR_RGB2Lab);
        Utils.matToBitmap(result, output);
        return output;
    }

    public static Bitmap applyLuv(Bitmap bitmap) {
        Mat source = new Mat();
        Mat result = new Mat();
        Options options = new Options();
        options.inDither = false;
        options.inSampleSize = 4;
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.RGB_565);
        // As in applyLab, the three Luv channels are written out as if they were red, green and
        // blue.
        Utils.bitmapToMat(bitmap, source);
        Imgproc.cvtColor(source, result, Imgproc.COLOR_RGB2Luv);
        Utils.matToBitmap(result, output);
        return output;
    }

    public static Bitmap applyStrongSepia(Bitmap bitmap) {
        Mat source = new Mat();
        Mat result = new Mat();
        Options options = new Options();
        options.inDither = false;
        options.inSampleSize = 4;
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.RGB_565);
        Utils.bitmapToMat(bitmap, source);
        // Core.transform makes each output channel a weighted sum of the four input channels, one
        // matrix row per output channel; the last row keeps alpha unchanged. Only the first row
        // differs from applySepia.
        Mat sepiaKernel = new Mat(4, 4, CvType.CV_32F);
        // This row's weights sum to 1.861, so a gray pixel of 100 gives about 186 in channel 0,
        // and any gray input above about 137 saturates at 255.
        sepiaKernel.put(0, 0, new double[]{0.199D, 0.869D, 0.793D, 0.0D});
        sepiaKernel.put(1, 0, new double[]{0.168D, 0.686D, 0.349D, 0.0D});
        sepiaKernel.put(2, 0, new double[]{0.131D, 0.534D, 0.272D, 0.0D});
        sepiaKernel.put(3, 0, new double[]{0.0D, 0.0D, 0.0D, 1.0D});
        Core.transform(source, result, sepiaKernel);
        Utils.matToBitmap(result, output);
        return output;
    }

    public static Bitmap applySepia(Bitmap bitmap) {
        Mat source = new Mat();
        Mat result = new Mat();
        Options options = new Options();
        options.inDither = false;
        options.inSampleSize = 4;
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.RGB_565);
        Utils.bitmapToMat(bitmap, source);
        Mat sepiaKernel = new Mat(4, 4, CvType.CV_32F);
        // Channel 0 becomes 0.189·c0 + 0.769·c1 + 0.393·c2; because the rows sum to 1.351, 1.203
        // and 0.937, a pixel of (100, 100, 100) becomes about (135, 120, 94).
        sepiaKernel.put(0, 0, new double[]{0.189D, 0.769D, 0.393D, 0.0D});
        sepiaKernel.put(1, 0, new double[]{0.168D, 0.686D, 0.349D, 0.0D});
        sepiaKernel.put(2, 0, new double[]{0.131D, 0.534D, 0.272D, 0.0D});
        sepiaKernel.put(3, 0, new double[]{0.0D, 0.0D, 0.0D, 1.0D});
        Core.transform(source, result, sepiaKernel);
        Utils.matToBitmap(result, output);
        return output;
    }

    public static Bitmap applyEdges(Bitmap bitmap) {
        Mat source = new Mat();
        Mat result = new Mat();
        Options options = new Options();
        options.inDither = false;
        options.inSampleSize = 4;
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.RGB_565);
        Utils.bitmapToMat(bitmap, source);
        Imgproc.cvtColor(source, result, Imgproc.COLOR_RGB2GRAY);
        // Canny runs on the gray image with hysteresis thresholds 10 and 100, a 3×3 Sobel aperture
        // and the L2 gradient norm, using result as both input and output; it leaves one channel
        // holding 255 on edges and 0 elsewhere.
        Imgproc.Canny(result, result, 10.0D, 100.0D, 3, true);
        Utils.matToBitmap(result, output);
        return output;
    }

    public static Bitmap applyXyz(Bitmap bitmap) {
        Mat source = new Mat();
        Mat result = new Mat();
        Options options = new Options();
        options.inDither = false;
        options.inSampleSize = 4;
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.RGB_565);
        Utils.bitmapToMat(bitmap, source);
        // As in applyLab, the three XYZ channels are written out as if they were red, green and
        // blue.
        Imgproc.cvtColor(source, result, Imgproc.COLOR_RGB2XYZ);
        Utils.matToBitmap(result, output);
        return output;
    }

    public static Bitmap applyMorphology(Bitmap bitmap) {
        Mat source = new Mat();
        Mat result = new Mat();
        Options options = new Options();
        options.inDither = false;
        options.inSampleSize = 4;
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.RGB_565);
        Utils.bitmapToMat(bitmap, source);
        // Erosion replaces each pixel, per channel, with the minimum over the 5×5 rectangle around
        // it, so dark areas grow and thin bright details disappear.
        Imgproc.erode(source, result, Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(5.0D, 5.0D)));
        Utils.matToBitmap(result, output);
        return output;
    }

    public static Bitmap applyGrayscale(Bitmap bitmap) {
        Mat source = new Mat();
        Mat result = new Mat();
        Options options = new Options();
        options.inDither = false;
        options.inSampleSize = 4;
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.RGB_565);
        Utils.bitmapToMat(bitmap, source);
        // The single gray channel is spread back over the colour channels when matToBitmap writes
        // the RGB_565 output.
        Imgproc.cvtColor(source, result, Imgproc.COLOR_RGB2GRAY);
        Utils.matToBitmap(result, output);
        return output;
    }

    public static Bitmap applyBgrGrayscale(Bitmap bitmap) {
        Mat source = new Mat();
        Mat result = new Mat();
        Options options = new Options();
        options.inDither = false;
        options.inSampleSize = 4;
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.RGB_565);
        Utils.bitmapToMat(bitmap, source);
        // The BGR ordering weights the first channel as blue, so with RGBA input the red and blue
        // weights are swapped compared with applyGrayscale; bitwise_not then maps each value v to
        // 255 minus v, so gray 40 becomes 215.
        Imgproc.cvtColor(source, result, Imgproc.COLOR_BGR2GRAY);
        Core.bitwise_not(result, result);
        Utils.matToBitmap(result, output);
        return output;
    }

    public static Bitmap applyHsv(Bitmap bitmap) {
        Mat source = new Mat();
        Mat result = new Mat();
        Options options = new Options();
        options.inDither = false;
        options.inSampleSize = 4;
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.RGB_565);
        Utils.bitmapToMat(bitmap, source);
        // The FULL variant spreads hue over 0 to 255 instead of 0 to 179; hue, saturation and
        // value then land in the output's three colour channels.
        Imgproc.cvtColor(source, result, Imgproc.COLOR_RGB2HSV_FULL);
        Utils.matToBitmap(result, output);
        return output;
    }
}
