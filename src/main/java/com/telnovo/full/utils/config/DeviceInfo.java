/*
 * Gathers device hardware figures for display: data-partition storage, screen size, resolution and
 * density, RAM, camera megapixels, CPU cores and top frequency, and the OS release. Figures that
 * are costly to read are computed once and then kept in Prefs under fixed keys. These are the
 * screen values, camera megapixels and CPU frequency. Later calls read the stored copy, and the
 * camera and CPU values are recomputed while the stored copy is 0 or less. Byte counts are scaled
 * by formatSize, which getGbValue parses back into floats, and getNavBarSize compares
 * getDisplaySize with getRealScreenSize so getScreenResolution can restore the full height.
 */
package com.telnovo.full.utils.config;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.utils.DigitConverter;
import com.telnovo.full.utils.ErrorReporter;
import com.telnovo.full.utils.DebugLog;
import com.telnovo.full.utils.LocaleUtils;
import com.telnovo.full.utils.Prefs;

import github.nisrulz.easydeviceinfo.base.EasyMemoryMod;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class DeviceInfo {

    /*      Divides by 1024 up to twice, then formats the value divided by 1024 once more:      */
    public static String formatSize(long size, boolean isNotEdge) {
        // Integer division truncates at each step: 3,000,000,000 bytes becomes 2,929,687, then
        // 2861, and 2861 / 1024 is formatted as "2.79"; 5,368,709,120 bytes gives exactly "5", and
        // an input under 1024 such as 500 is only divided once, giving "0.49".
        if (size >= 1024) {
            size /= 1024;
            if (size >= 1024) {
                size /= 1024;
            }
        }

        // isNotEdge true formats with the default locale's symbols; false forces English symbols
        // so the decimal mark is a period before DigitConverter.convert rewrites the string, which
        // is the form getGbValue parses with Float.valueOf.
        return isNotEdge ? new DecimalFormat("####.##").format(size /(float) 1024) : DigitConverter.convert(new DecimalFormat("####.##", new DecimalFormatSymbols(Locale.ENGLISH)).format(size /(float) 1024));
    }

    /*      Available space:      */
    public static long getAvailableStorageBytes() {
        // Free space is the blocks available to apps times the block size, both longs, so large
        // partitions do not overflow.
        StatFs statStorage = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statStorage.getBlockSizeLong();
        return statStorage.getAvailableBlocksLong() * blockSize;
    }

    /**
     * Returns the full display size including system bars: API 17 and up use getRealSize, API 14
     * to 16 call getRawWidth and getRawHeight by reflection, and after a reflection failure or on
     * older APIs the unset coordinates stay 0, so callers can receive (0, 0).
     */
    public static Point getRealScreenSize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(size);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                size.x = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                size.y = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException ignored) {
            }
        }
        return size;
    }

    /*      Screen diagonal in inches, cached in prefs:         */
    public static double getScreenSizeInches(Context context) {
        // The diagonal is computed once and then read back from Prefs for as long as the key stays
        // stored, even if the display changes.
        if (!Prefs.contains("device_screen_size_in_inches_new_key3")) {
            DisplayMetrics myMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(myMetrics);


            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            DisplayMetrics realMetrics = new DisplayMetrics();
            display.getMetrics(realMetrics);

            // Starts from the metrics size, which can leave out system bars; the version branches
            // below replace it with the raw or real size when the reflective call works and keep
            // it when it throws.
            int realWidth = realMetrics.widthPixels;
            int realHeight = realMetrics.heightPixels;

            // On API 14 to 16 the raw size is read by reflection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {
                    realWidth = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                    realHeight = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
                }
                catch (Exception e) {}
            }


            // From API 17 getRealSize is called by reflection, so the diagonal covers the whole
            // panel including system bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {
                    Point realSize = new Point();
                    Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
                    realWidth = realSize.x;
                    realHeight = realSize.y;
                }
                catch (Exception e) { }
            }


            // Each axis is pixels over dots per inch, then Pythagoras gives the diagonal:
            // 1080x1920 at 401 dpi on both axes gives 2.693 and 4.788 inches, about 5.49 inches.
            double inchesX = realWidth / myMetrics.xdpi;
            double inchesY = realHeight / myMetrics.ydpi;
            double inches = Math.sqrt(inchesX * inchesX + inchesY * inchesY);

            // Stored before returning, so the next call takes the else branch and reads it back
            // with a default of 0.
            Prefs.put("device_screen_size_in_inches_new_key3", inches);
            return inches;
        } else {
            DebugLog.debug("SharedPreferences", "getScreenSizeInInches from SharedPreferences");
            return Prefs.getDouble("device_screen_size_in_inches_new_key3", 0);
        }
    }

    public static String getScreenResolution() {
        // Built once and cached as a "WIDTHxHEIGHT" string.
        if (!Prefs.contains("screen_resolution_new_key3")) {
            WindowManager windowManager = (WindowManager) App.getAppContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics myMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(myMetrics);

            int height = myMetrics.heightPixels;
            // The metrics height leaves out a bottom navigation bar, so its height is added back:
            // 1080x1794 metrics with a 126-pixel bar give "1080x1920"; a bar on the right reports
            // y = 0 and leaves the height unchanged.
            Point navBarSize = DeviceInfo.getNavBarSize(App.getAppContext());
            if (navBarSize != null) {
                height += navBarSize.y;
            }

            String deviceScreenResolution = myMetrics.widthPixels + "x" + height;
            Prefs.put("screen_resolution_new_key3", deviceScreenResolution);
            return deviceScreenResolution;
        } else {
            DebugLog.debug("SharedPreferences", "getScreenResolution from SharedPreferences");
            return Prefs.getString("screen_resolution_new_key3", "");
        }
    }

    /**
     * Total data-partition bytes, scaled by formatSize through getGbValue.
     */
    public static float getTotalStorageGb() {
        StatFs statStorage = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statStorage.getBlockSizeLong();
        return getGbValue(statStorage.getBlockCountLong() * blockSize);
    }

    public static long getTotalStorageBytes() {
        StatFs statStorage = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statStorage.getBlockSizeLong();
        return statStorage.getBlockCountLong() * blockSize;
    }

    public static float getUsedStorageGb() {
        StatFs statStorage = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statStorage.getBlockSizeLong();

        // Used space is all blocks minus those available to apps, so blocks the system reserves
        // count as used.
        long usedSpace = (statStorage.getBlockCountLong() - statStorage.getAvailableBlocksLong()) * blockSize;
        return getGbValue(usedSpace);
    }

    public static long getUsedStorageBytes() {
        StatFs statStorage = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statStorage.getBlockSizeLong();

        return (statStorage.getBlockCountLong() - statStorage.getAvailableBlocksLong()) * blockSize;
    }

    private static double readCpuMaxFreq() {//returns the highest value read over all cores
        int cpuCore = getCpuCoreCount();
        double maxFreqVal = 0.0;

        // A core whose file cannot be read or parsed yields 0 and never lowers the result; if
        // every core fails, 0.0 is returned.
        for (int i = 0; i < cpuCore; i++) {
            double newMax = readCpuFreqFromCommand(true, "cat", "/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq");
            if (newMax > maxFreqVal) {
                maxFreqVal = newMax;
            }
        }
        return maxFreqVal;
    }

    public static int getCpuCoreCount() {
        // From API 17 the runtime processor count is used; older versions count sysfs entries
        // instead.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ?
                Runtime.getRuntime().availableProcessors() :
                countCpuCoresFromSys();
    }

    private static int countCpuCoresFromSys() {
        try {
            // The pattern matches names with exactly one digit, cpu0 to cpu9, so entries such as
            // cpufreq or cpuidle are skipped; if listFiles returns null the dereference throws and
            // 1 core is reported.
            return new File("/sys/devices/system/cpu/").listFiles(pathname -> Pattern.matches("cpu[0-9]", pathname.getName())).length;
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * The navigation bar is inferred from the gap between the app's usable size and the real size,
     * with width checked first. A right-side bar in landscape (1794 vs 1920 wide) returns (126,
     * 0). A bottom bar in portrait (1794 vs 1920 high) returns (usable width, 126).
     */
    public static Point getNavBarSize(Context appContext) {
        Point appUsableSize = DeviceInfo.getDisplaySize(appContext);
        Point realUsableSize = DeviceInfo.getRealScreenSize(appContext);

        // navigation bar on the right: it takes width, and adds nothing to the height
        if (appUsableSize.x < realUsableSize.x) {
            return new Point(realUsableSize.x - appUsableSize.x, 0);
        }
        // navigation bar at the bottom
        if (appUsableSize.y < realUsableSize.y) {
            return new Point(appUsableSize.x, realUsableSize.y - appUsableSize.y);
        }
        // navigation bar is not present
        return new Point();
    }

    /**
     * The area the app can use, which getNavBarSize treats as the smaller side of its comparison.
     */
    public static Point getDisplaySize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /*      Runs a command and parses its output as a frequency, divided by 1000000:         */
    private static double readCpuFreqFromCommand(boolean shouldRetryIfFault, String... scriptToExec) {
        double cpuFrequency = 0.0;
        String output = "";

        Process process = null;
        try {
            // The command runs directly with the given arguments, not through a shell, and its
            // whole standard output is read in chunks and concatenated.
            ProcessBuilder pb = new ProcessBuilder(scriptToExec);
            process = pb.start();
            InputStream in = process.getInputStream();
            byte[] readByte = new byte[32768];    // 32KB buffer will suffice
            for (int i = in.read(readByte, 0, readByte.length); i != -1; i = in.read(readByte, 0, readByte.length)) {
                String msg = new String(readByte, 0, i);
                DebugLog.error("error", msg);
                output += msg;
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Newlines are dropped so a value such as "2400000\n" parses; 2400000 / 1000000 gives 2.4,
        // and the English "#.#" format rounds to one decimal, so 1766400 becomes 1.8.
        output = output.replace("\n", "");

        try {
            double freq = Double.valueOf(output);
            double freqMhz = freq / 1000000;
            cpuFrequency = Double.valueOf(new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.ENGLISH)).format((freqMhz)));
            if (process != null) {
                process.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure, such as empty output from an unreadable file, reruns the command
            // once with retry turned off, so there are at most two runs and a second failure
            // returns 0.0.
            if (shouldRetryIfFault) {
                return readCpuFreqFromCommand(false, scriptToExec);
            }
        }
        return cpuFrequency;
    }

    /*      Screen density in dpi, cached in prefs:  */
    public static int getScreenDensity() {
        double densityDpi;

        if (!Prefs.contains("screen_density_new_key3")) {
            DisplayMetrics myMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) App.getAppContext().getSystemService(Context.WINDOW_SERVICE);
            // Returns 0 without storing anything, so a later call tries again.
            if (windowManager == null) return 0; // no window service available
            windowManager.getDefaultDisplay().getMetrics(myMetrics);

            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics realMetrics = new DisplayMetrics();
            display.getMetrics(realMetrics);

            int realWidth = realMetrics.widthPixels;
            int realHeight = realMetrics.heightPixels;


            // From API 19 the real size replaces the metrics size; below that the metrics size is
            // used as is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                try {
                    Point realSize = new Point();
                    Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
                    realWidth = realSize.x;
                    realHeight = realSize.y;
                }
                catch (Exception e) { }
            }

            double inchesX = realWidth / myMetrics.xdpi;
            double inchesY = realHeight / myMetrics.ydpi;
            double inches = Math.sqrt(inchesX * inchesX + inchesY * inchesY);
            // Density is diagonal pixels over diagonal inches: 1080x1920 gives about 2202.9 pixels
            // over 5.49 inches, about 401; with equal xdpi and ydpi it comes out as that dpi.
            densityDpi = Math.sqrt(Math.pow(realWidth, 2) + Math.pow(realHeight, 2)) / inches;

            Prefs.put("screen_density_new_key3", densityDpi);
        } else {
            DebugLog.debug("SharedPreferences", "getScreenDensity from SharedPreferences");
            densityDpi = Prefs.getDouble("screen_density_new_key3", 0);
        }
        // The "###" pattern rounds to a whole number with English digits so Integer.valueOf can
        // parse it; a cached value goes through the same rounding.
        return Integer.valueOf(new DecimalFormat("###", new DecimalFormatSymbols(Locale.ENGLISH)).format(densityDpi));
    }


    /**
     * Total RAM in gigabytes to one decimal; includeGB appends a space and the unit string using
     * default-locale digits, otherwise English digits are passed through DigitConverter.convert.
     */
    public static String getTotalRam(boolean includeGB) {
        EasyMemoryMod easyMemoryMod = new EasyMemoryMod(App.getAppContext());
        long totalRamBytes = easyMemoryMod.getTotalRAM();
        float totalRamGb = easyMemoryMod.convertToGb(totalRamBytes);

        if (includeGB) {
            return new DecimalFormat("#.#").format(totalRamGb) + App.getStringRes(R.string.space_bar) + App.getStringRes(R.string.hardware_gb_str);
        } else {
            return DigitConverter.convert(new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.ENGLISH)).format(totalRamGb));
        }
    }

    public static String getScreenSize(boolean withUnit, Context context) {
        double screenSize;

        // Keeps its own stored copy of getScreenSizeInches, which is itself cached, and formats it
        // to one decimal: 5.4936 becomes "5.5", followed by a space and the inches string when
        // withUnit is set.
        if (!Prefs.contains("device_screen_size_new_key3")) {
            screenSize = getScreenSizeInches(context);
            Prefs.put("device_screen_size_new_key3", screenSize);
        } else {
            DebugLog.debug("SharedPreferences", "getScreenSize from SharedPreferences");
            screenSize = Prefs.getDouble("device_screen_size_new_key3", 0.0);
        }

        return withUnit ? new DecimalFormat("##.#").format(screenSize) + App.getAppContext().getResources().getString(R.string.space_bar) + App.getAppContext().getResources().getString(R.string.device_info_inches) : DigitConverter.convert(new DecimalFormat("##.#", new DecimalFormatSymbols(Locale.ENGLISH)).format(screenSize));
    }

    public static String getMainCameraMegapixels(boolean shouldAddPxStr) {
        float backCameraPx = 0.0F;

        //Back camera:
        if (!Prefs.contains("main_camera_px_new_key3") || (Prefs.getFloat("main_camera_px_new_key3") <= 0.0F)) {
            try {
                // Camera id 0 is opened and released after reading; any failure, including an
                // empty size list that makes Collections.max throw, leaves the value at 0.
                Camera camera = Camera.open(0);

                List<Camera.Size> pictureSizes = camera.getParameters().getSupportedPictureSizes();

                ArrayList<Integer> w = new ArrayList<Integer>();
                ArrayList<Integer> h = new ArrayList<Integer>();

                for (int i = 0; i < pictureSizes.size(); i++) {
                    Camera.Size size = pictureSizes.get(i);
                    w.add(size.width);
                    h.add(size.height);
                }

                if (w.size() != 0 && h.size() != 0) {
                    System.out.println("Back max W :" + Collections.max(w));
                    System.out.println("Back max H :" + Collections.max(h));

                    System.out.println("Back Megapixel :" + Collections.max(w) * Collections.max(h) / 1024000);
                }
                // The largest width and largest height are taken separately over all sizes and
                // their product divided by 1,024,000: 4032x3024 gives about 11.9.
                backCameraPx = Collections.max(w) * Collections.max(h) / 1024000F;
                w.clear();
                h.clear();

                camera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Prefs.put("main_camera_px_new_key3", backCameraPx);
        } else {
            DebugLog.debug("SharedPreferences", "getMainCameraPx from SharedPreferences");
            backCameraPx = Prefs.getFloat("main_camera_px_new_key3", 0.0F);
        }

        // isInches is true for this camera, so formatNumber shows values of 1 or more as whole
        // numbers: 11.9 becomes "12".
        String formattedNumber = formatNumber(backCameraPx, true, shouldAddPxStr);

        if (shouldAddPxStr) {
            // Right-to-left locales get a space between the number and the megapixel string;
            // left-to-right ones get none.
            if (LocaleUtils.isRightToLeft()) {
                return formattedNumber + App.getAppContext().getResources().getString(R.string.space_bar) + App.getAppContext().getResources().getString(R.string.device_info_mp);
            } else {
                return formattedNumber + App.getAppContext().getResources().getString(R.string.device_info_mp);
            }
        } else {
            return formattedNumber;
        }
    }

    public static String getFrontCameraMegapixels(boolean shouldAddPxStr) {
        float frontCameraPx = 0.0F;

        //Front camera:
        if (!Prefs.contains("front_camera_px_new_key3") || (Prefs.getFloat("front_camera_px_new_key3") <= 0.0F)) {
            try {
                Camera camera = Camera.open(1);

                ArrayList<Integer> w = new ArrayList<Integer>();
                ArrayList<Integer> h = new ArrayList<Integer>();

                List<Camera.Size> pictureSizes = camera.getParameters().getSupportedPictureSizes();

                for (int i = 0; i < pictureSizes.size(); i++) {
                    Camera.Size size = pictureSizes.get(i);
                    w.add(size.width);
                    h.add(size.height);
                    System.out.println("FRONT PictureSize Supported Size: " + size.width + "height : " + size.height);
                }

                if (w.size() != 0 && h.size() != 0) {
                    System.out.println("FRONT max W :" + Collections.max(w));
                    System.out.println("FRONT max H :" + Collections.max(h));

                    System.out.println("FRONT Megapixel :" + Collections.max(w) * Collections.max(h) / 1024000);
                }
                frontCameraPx = Collections.max(w) * Collections.max(h) / 1024000F;
                w.clear();
                h.clear();

                camera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Prefs.put("front_camera_px_new_key3", frontCameraPx);
        } else {
            DebugLog.debug("SharedPreferences", "getFrontCameraPx from SharedPreferences");
            frontCameraPx = Prefs.getFloat("front_camera_px_new_key3", 0.0F);
        }

        // isInches is false here, so values from 1 up to 5 round up to one decimal: 1600x1200
        // gives 1.875, shown as "1.9".
        String formattedNumber = formatNumber(frontCameraPx, false, shouldAddPxStr);

        if (shouldAddPxStr) {
            if (LocaleUtils.isRightToLeft()) {
                return formattedNumber + App.getAppContext().getResources().getString(R.string.space_bar) + App.getAppContext().getResources().getString(R.string.device_info_mp);
            } else {
                return formattedNumber + App.getAppContext().getResources().getString(R.string.device_info_mp);
            }
        } else {
            return formattedNumber;
        }
    }

    public static String getCpuMaxFreq(boolean isNotEdge) {
        double cpuMaxFreq = 0.0;

        // Only a nonzero reading is stored, so where sysfs cannot be read every call reads again
        // and returns "0.0".
        if (!Prefs.contains("cpu_max_freq_new_key3") || (Prefs.readDouble("cpu_max_freq_new_key3") <= 0.0)) {
            cpuMaxFreq = readCpuMaxFreq();
            if (cpuMaxFreq != 0.0) {
                Prefs.put("cpu_max_freq_new_key3", cpuMaxFreq);
            }
        } else {
            DebugLog.debug("SharedPreferences", "readCPUMaxFreq from SharedPreferences");
            cpuMaxFreq = Prefs.getDouble("cpu_max_freq_new_key3", 0.0);
        }

        // String.valueOf prints the double as is, for example "2.4"; isNotEdge appends a space and
        // the device_info_ghz string.
        String tempString = String.valueOf(cpuMaxFreq);
        tempString = isNotEdge ? tempString + App.getAppContext().getResources().getString(R.string.space_bar) + App.getAppContext().getResources().getString(R.string.device_info_ghz) : tempString;

        DebugLog.debug("jdoe", "readCPUMaxFreq: " + tempString);
        return tempString;
    }

    public static float getGbValue(long value) {//get the value of formated string and return it as a float
        // Parses the isNotEdge=false form of formatSize back into a float, so 3,000,000,000 bytes
        // gives 2.79; formatSize runs twice, once for the null check and once for the value.
        return formatSize(value, false) != null ? Float.valueOf(formatSize(value, false)) : 0.0F;
    }

    /**
     * Precision depends on size: below 1 keeps one rounded decimal, from 1 to below 5 rounds up to
     * one decimal unless isInches is set, and all else becomes a whole number with half-even
     * rounding.
     */
    private static String formatNumber(float value, boolean isInches, boolean withStr) {
        // withStr uses the default locale's symbols; otherwise English symbols are used and the
        // fractional results go through DigitConverter.convert.
        DecimalFormat decimalFormat = withStr ? new DecimalFormat("#.#") : new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.ENGLISH));
        DecimalFormat wholeNumberFormat = withStr ? new DecimalFormat("#") : new DecimalFormat("#", new DecimalFormatSymbols(Locale.ENGLISH));

        if (value < 1F) {//display 0.5 instead of 0.543
            return withStr ? decimalFormat.format(value) : DigitConverter.convert(decimalFormat.format(value));
        }

        if (value < 5F && !isInches) {//round up to one decimal: 2.5 instead of 2.48
            double result = (Math.ceil(value * 10) / 10f);
            return withStr ? decimalFormat.format(result) : DigitConverter.convert(decimalFormat.format(result));
        }

        return wholeNumberFormat.format(value);//display whole number instead of float (14 instead of 13.8432156)
    }

    public static String getAndroidVersion() {
        String release;
        // Returns the release string from Build.VERSION, or an empty string after reporting any
        // exception raised while reading it.
        try {
            release = Build.VERSION.RELEASE + "";
        } catch (Exception e) {
            ErrorReporter.report(e);
            release = "";
        }
        return release;
    }

}
