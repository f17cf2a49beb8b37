/*
 * Runs BitmapFilters.applyFilter on 16x16 bitmaps built in the test, with OpenCV's native code
 * loaded under Robolectric. Colour filters are checked through one sampled pixel of a solid image.
 * Neighbourhood filters are checked at points on either side of a shape. Every channel is compared
 * with a tolerance of 8, so small rounding differences in the filters pass.
 */
package com.telnovo.full.utils.image;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.android.OpenCVLoader;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class BitmapFiltersTest {

    @Before
    public void loadOpenCv() {
        // initDebug loads OpenCV's native libraries, which the filters need, so a failed load
        // stops each test here rather than inside a filter.
        assertTrue(OpenCVLoader.initDebug());
    }

    public static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    public static void assertRgb(int r, int g, int b, int pixel) {
        String message = "expected " + r + "," + g + "," + b + " got " + Color.red(pixel) + "," + Color.green(pixel) + "," + Color.blue(pixel);
        // Each channel may be off by at most 8: for an expected 159, 151 passes and 150 fails.
        assertTrue(message, Math.abs(Color.red(pixel) - r) <= 8);
        assertTrue(message, Math.abs(Color.green(pixel) - g) <= 8);
        assertTrue(message, Math.abs(Color.blue(pixel) - b) <= 8);
    }

    @Test
    public void colourFiltersMapEachPixelByTheirFormula() {
        // Filter code 1 is expected to turn the grey 100,100,100 into 135,120,94, so it weights
        // the three channels differently.
        assertRgb(135, 120, 94, BitmapFilters.applyFilter(solid(Color.rgb(100, 100, 100)), 1).getPixel(3, 3));
        // code 9 reads the pixel as BGR for the gray level (0.114 R + 0.587 G + 0.299 B = 96), then inverts it
        assertRgb(159, 159, 159, BitmapFilters.applyFilter(solid(Color.rgb(200, 100, 50)), 9).getPixel(3, 3));
        Bitmap unchanged = solid(Color.RED);
        // Filter code 0 must hand back the very same Bitmap object, not a copy.
        assertSame(unchanged, BitmapFilters.applyFilter(unchanged, 0));
    }

    @Test
    public void edgeAndMorphologyFiltersWorkOnNeighbourhoods() {
        Bitmap halves = solid(Color.BLACK);
        // The left half (columns 0–7) stays black and the right half (8–15) turns white, so the
        // only edge lies between columns 7 and 8.
        for (int y = 0; y < 16; y++) for (int x = 8; x < 16; x++) halves.setPixel(x, y, Color.WHITE);
        Bitmap edges = BitmapFilters.applyFilter(halves, 2);
        // The edge may be drawn in column 7 or column 8, so the two ARGB values are ORed: white in
        // either one gives 255 on every channel.
        assertRgb(255, 255, 255, edges.getPixel(8, 8) | edges.getPixel(7, 8));
        assertRgb(0, 0, 0, edges.getPixel(2, 8));
        assertRgb(0, 0, 0, edges.getPixel(13, 8));

        Bitmap dot = solid(Color.WHITE);
        dot.setPixel(8, 8, Color.BLACK);
        // Filter code 10 must grow the single black pixel at 8,8 so that 10,10 (two steps away on
        // each axis) turns black, while 11,8 (three steps away on one axis) stays white.
        Bitmap morphed = BitmapFilters.applyFilter(dot, 10);
        assertRgb(0, 0, 0, morphed.getPixel(10, 10));
        assertRgb(255, 255, 255, morphed.getPixel(11, 8));
    }
}
