/*
 * Converts between pixels and density-independent pixels and sorts the screen density into a DPI
 * bucket. Every overload reads display metrics from the App instance's resources. The overloads
 * without a context delegate to the ones that take one.
 */
package com.telnovo.full.utils.device;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.telnovo.full.App;

public final class DensityUtils {

    public static enum DPI {
        LDPI, MDPI, HDPI, XHDPI, XXHDPI, XXXHDPI
    }

    /**
     * This method converts pixel to density independent pixels.
     * @param px A value in px (pixels) unit. Which we need to convert into dp
     * @return A float value to represent dp equivalent to px value
     */
    public static float pxToDp(final Context context, final int px) {
        // densityDpi divided by 160 gives the scale factor: at 480 dpi that is 3.0, so 300 px
        // becomes 100 dp. The result keeps its fraction.
        return px / (App.getInstance().getResources().getDisplayMetrics().densityDpi / 160f);
    }

    public static float pxToDp(final int px) {
        return pxToDp(App.getInstance(), px);
    }

    public static int dpToPx(Context context, int dimenDp) {
        // applyDimension multiplies by the metrics' density and the int cast truncates: 10 dp at
        // density 2.625 gives 26.25, returned as 26.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dimenDp,
                App.getInstance().getResources().getDisplayMetrics());
    }

    public static int dpToPx(int dimenDp) {
        return dpToPx(App.getInstance(), dimenDp);
    }

    public static int dpToPx(Context context, float dimenDp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dimenDp,
                App.getInstance().getResources()
                        .getDisplayMetrics());
    }

    public static int dpToPx(float dimenDp) {
        return dpToPx(App.getInstance(), dimenDp);
    }

    public static DensityUtils.DPI getDpi() {
        return getDpi(App.getInstance());
    }


    public static DensityUtils.DPI getDpi(final Context context) {
        final DisplayMetrics metrics = App.getInstance().getResources().getDisplayMetrics();
        final float density = metrics.density;

        // Each band includes its lower bound and excludes its upper one, so 2.625 lands in XHDPI
        // and exactly 3.0 in XXHDPI.
        if (density >= 0.75f && density < 1.0f) {
            return DensityUtils.DPI.LDPI;
        } else if (density >= 1.0f && density < 1.5f) {
            return DensityUtils.DPI.MDPI;
        } else if (density >= 1.5f && density < 2.0f) {
            return DensityUtils.DPI.HDPI;
        } else if (density >= 2.0f && density < 3.0f) {
            return DensityUtils.DPI.XHDPI;
        } else if (density >= 3.0f && density < 4.0f) {
            return DensityUtils.DPI.XXHDPI;
        } else if (density >= 4.0f) {
            return DensityUtils.DPI.XXXHDPI;
        } else {
            // Densities below 0.75 reach this branch and are reported as XHDPI.
            return DensityUtils.DPI.XHDPI;
        }
    }

}
