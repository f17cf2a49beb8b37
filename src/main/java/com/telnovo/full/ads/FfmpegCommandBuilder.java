/*
 * Builds the argument list for an FFmpeg run that draws sticker images onto a video and, for users
 * who are not subscribed, adds a watermark near a corner. Input 0 is the source video, inputs 1 to
 * n are the sticker images in the order given, and the watermark image comes after them.
 * buildFilterGraph scales and rotates each sticker, then chains one overlay per sticker at its
 * view position and time window. When the user is not subscribed, the graph ends with the
 * watermark overlay. Sticker positions and sizes are given in view pixels and converted with the
 * ratio of the original width to the view width.
 */
package com.telnovo.full.ads;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.utils.utility_views.StickerItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class FfmpegCommandBuilder {

    /**
     * The result has no program name. It holds -y to overwrite the output, the inputs, a single
     * -filter_complex graph, the ultrafast preset, a keyframe interval of 120 frames and finally
     * the destination path.
     */
    public static String[] buildCommand(int origWidth, String src, int outWidth, String dst, float viewWidth, float viewHeight, StickerItem... items) {

        final boolean isOutWidthLargerThanOrigWidth = outWidth > origWidth;
        ArrayList<String> cmd = new ArrayList<>();
        cmd.add("-y");
        cmd.add("-i");
        cmd.add(src);
        // The watermark file is written on every call, before the subscription is checked.
        String watermarkLocalPath = saveWatermark();
        for (int i = 0; i < items.length; i++) {
            String stickerPath = items[i].getImagePath();
            cmd.add("-i");
            cmd.add(stickerPath);
        }

        // The watermark input's index is items.length + 1, which is the label the logo scale
        // filter reads from.
        if (!BillingManager.isSubscribed() && watermarkLocalPath != null) {
            cmd.add("-i");
            cmd.add(watermarkLocalPath);
        }

        cmd.add("-filter_complex");
        ArrayList<String> filter = buildFilterGraph(outWidth, origWidth, origWidth, viewWidth, viewHeight, isOutWidthLargerThanOrigWidth, items);
        cmd.addAll(filter);

        cmd.add("-preset");
        cmd.add("ultrafast");
        cmd.add("-g");
        cmd.add("120");
        cmd.add(dst);

        String[] ret = new String[cmd.size()];
        for (int i = 0; i < cmd.size(); i++) {
            ret[i] = cmd.get(i);
        }

        return ret;
    }

    private static String saveWatermark() {
        //save watermark to device
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        // The same fixed file name in the external storage root is overwritten on each call.
        File file = new File(externalStorageDirectory, "testm.png");
        Bitmap watermarkBitmap = loadWatermarkBitmap();
        try {

            FileOutputStream fos = new FileOutputStream(file);
            watermarkBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return file.getAbsolutePath();
    }

    private static ArrayList<String> buildFilterGraph(int outWidth, int origWidth, int origHeight, float viewWidth, float viewHeight,
                                                      boolean isOutWidthLargerThanOrigWidth, StickerItem... items) {

        StringBuilder filter = new StringBuilder();
        // This check must agree with the one in buildCommand. If it does not, the graph refers to
        // a watermark input that was never added, or leaves an added one unused.
        boolean needToAddWatermarkOverlay = !BillingManager.isSubscribed();
        ArrayList<String> ret = new ArrayList<>();

        //scale
        for (int i = 0; i < items.length; i++) {
            // For example, origWidth 1080, viewWidth 360 and a frame width of 100 give a ratio of
            // 3 and a target width of 300 pixels. h=-1 keeps the sticker's aspect ratio.
            float scale = scaleFactor(origWidth, viewWidth, items[i].frame.width());

            float angle = items[i].getRotation();
            String out = wrapLabel("item" + (i + 1));
            // Sticker i (counting from zero) reads input [i+1] and writes [item(i+1)]. The first
            // sticker, at 45 degrees, becomes
            // "[1]scale=h=-1:w=300.0,rotate=45.0*PI/180:c=none[item1];". c=none paints no fill
            // color in the corners exposed by the rotation.
            filter.append(wrapLabel("" + (i + 1))).append("scale=")
                    .append("h=").append(-1)
                    .append(":w=").append(scale)
                    .append(",").append("rotate=")
                    .append(angle)
                    .append("*PI/180")
                    .append(":c=none").append(out).append(";");

        }

        if (needToAddWatermarkOverlay) {
            // The logo scale step comes before the overlays, so the [watermark] label exists by
            // the time the final overlay uses it.
            filter.append(buildLogoOverlay(origWidth, viewWidth, items.length)).append(";");
        }

        //overlay
        for (int i = 0; i < items.length; i++) {
            String input = wrapLabel("item" + (i + 1));
            float x = items[i].frame.left;
            float y = items[i].frame.top;
            // Start and end times are stored in milliseconds and turned into seconds for the
            // enable expression, so 1500 and 4000 become between(t,1.5,4.0).
            double start = (float) items[i].getStartTime() / 1000;
            double end = (float) items[i].getEndTime() / 1000;
            // The position becomes a fraction of the view size and is multiplied by the video's W
            // and H inside the filter. The sticker therefore lands at the same relative spot at
            // any resolution.
            double xp = x / viewWidth;
            double yp = y / viewHeight;
            String out = "[bg" + i + "]";

            // Each overlay takes the previous overlay's output [bg(i-1)], starting from the video
            // stream [0:v]. Stickers therefore stack in list order, with later ones drawn on top.
            if (i > 0) { //input is previous overlay
                filter.append("[bg" + (i - 1) + "]");
            } else { //input is bg
                filter.append("[0:v]");
            }

            filter
                    .append(input)
                    .append("overlay=eval=init")
                    .append(":x=").append("W*").append(xp)
                    .append(":y=").append("H*").append(yp)
                    .append(":enable='between(t,").append(start).append(",").append(end).append(")'");

            // When there is no watermark, the last overlay gets no output label and no semicolon,
            // so its result becomes the graph's output. Otherwise it is labelled for the watermark
            // overlay to use.
            if (!(i == items.length - 1 && !needToAddWatermarkOverlay)) {
                filter.append(out).append(";");
            }

        }

        if (needToAddWatermarkOverlay) {
            // The watermark overlay reads the last sticker overlay's output, or [0:v] when there
            // are no stickers. It ends the graph without an output label.
            filter.append(buildWatermarkOverlay("[bg" + items.length + "]", items.length, isOutWidthLargerThanOrigWidth));
        }

        ret.add(filter.toString());

        return ret;
    }

    /**
     * Builds the watermark overlay filter.
     *
     * @param index number of sticker overlays preceding the watermark
     * @return the built filter as string.
     */
    private static String buildWatermarkOverlay(String out, int index, boolean isOutWidthLargerThanOrigWidth) {

        String xp;
        String yp;

        // The fractions place the watermark at 75% across and 88% down when the output is wider
        // than the original, and at 83% across and 75% down otherwise.
        if (isOutWidthLargerThanOrigWidth) {
            xp = "0.75";
            yp = "0.88";
        } else {
            xp = "0.83";
            yp = "0.75";
        }

        return (index > 0 ? "[bg" + (index - 1) + "]" : "[0:v]") + "[watermark]"
                +
                "overlay=eval=init"
                + ":x=" + "W*" + xp
                + ":y=" + "H*" + yp;
    }

    /**
     * Builds a scale filter to the watermark image.
     *
     * @param origWidth origin width in pixels
     * @param viewWidth width in pixels as used in the view.
     * @return the built filter as string.
     */
    private static String buildLogoOverlay(int origWidth, float viewWidth, int index) {
        Drawable drawable = App.getAppContext().getResources().getDrawable(R.mipmap.ic_launcher);
        // The watermark is scaled to the launcher icon's intrinsic width times the
        // original-to-view ratio. The label makes it read input [index+1], the watermark input
        // added after the stickers.
        float scale = scaleFactor(origWidth, viewWidth, drawable.getIntrinsicWidth());
        return (index + 1 > 0 ? wrapLabel(String.valueOf(index + 1)) : 1) +
                "scale=" +
                "h=" + -1 +
                ":w=" + scale +
                "[watermark]";
    }

    private static Bitmap loadWatermarkBitmap() {
        AssetManager am = App.getAppContext().getResources().getAssets();
        Bitmap bitmap = null;
        try {
            // If the asset cannot be opened, the stack trace is printed and null is returned.
            InputStream stream = am.open("testm_watermark.png");
            bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Wraps label with "[" and "]" to be used in complex filters building.
     *
     * @param label the label to be wrapped.
     * @return the wrapped label.
     */
    private static String wrapLabel(String label) {
        return String.format("[%s]", label);
    }

    /**
     * To be used in scaling watermark or stickers. Calculated by the ratio between origin width and the width in the view.
     *
     * @param origWidth origin width in pixels
     * @param viewWidth width in pixels as used in the view.
     * @param stickerWidth sticker width
     * @return the needed scale factor according to the ratio.
     */
    private static float scaleFactor(int origWidth, float viewWidth, float stickerWidth) {
        // This is float division, so 1080 / 360f gives 3.0. A viewWidth of 0 gives infinity.
        float ratio = origWidth / viewWidth;
        return ratio * stickerWidth;
    }
}
