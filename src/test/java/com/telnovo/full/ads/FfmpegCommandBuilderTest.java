/*
 * Checks the ffmpeg argument array built to burn stickers into a video. Each sticker becomes an
 * extra input that is scaled from preview width to video width and rotated. The stickers are
 * overlaid in turn at their relative positions within their time windows. Free users also get a
 * watermark input overlaid last, and the subscribed flag in BillingManager decides whether it
 * appears at all.
 */
package com.telnovo.full.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Environment;
import android.view.View;

import com.telnovo.full.R;
import com.telnovo.full.utils.utility_views.StickerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FfmpegCommandBuilderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A 100 px wide sticker at (90, 160) of a 360x640 preview. */
    private StickerItem sticker(String path) {
        View preview = new View(context);
        preview.layout(0, 0, 360, 640);
        StickerItem item = new StickerItem(context);
        item.setup(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888), preview, path);
        // Left 90 of 360 and top 160 of 640 give x=W*0.25 and y=H*0.25 in the overlay; the 100 px
        // width is what gets scaled.
        item.frame = new RectF(90, 160, 190, 210);
        return item;
    }

    private static String overlay(StickerItem item) {
        // The enable window runs from start to end time in seconds, the millisecond values divided
        // by 1000 and widened to double before becoming text.
        return "overlay=eval=init:x=W*0.25:y=H*0.25:enable='between(t,"
                + (double) (item.getStartTime() / 1000f) + "," + (double) (item.getEndTime() / 1000f) + ")'";
    }

    @Test
    public void stickersAreScaledRotatedAndOverlaidWithTheWatermarkForFreeUsers() {
        StickerItem first = sticker("/stickers/one.png");
        StickerItem second = sticker("/stickers/two.png");
        String watermark = new File(Environment.getExternalStorageDirectory(), "testm.png").getAbsolutePath();
        // The launcher icon's width times 2, the same factor as the stickers' 720/360.
        float iconWidth = 2f * context.getResources().getDrawable(R.mipmap.ic_launcher).getIntrinsicWidth();
        String rotate = ",rotate=" + first.getRotation() + "*PI/180:c=none";

        // A 720 px wide portrait video (1280 high) shown 360 px wide: everything scales by 2.
        String[] command = FfmpegCommandBuilder.buildCommand(720, "in.mp4", 1280, "out.mp4", 360, 640, first, second);

        // Inputs are numbered 0 for the video, 1 and 2 for the stickers and 3 for the watermark.
        // Each overlay's output label, bg0 then bg1, feeds the next overlay, and the last overlay
        // has no label.
        assertArrayEquals(new String[]{"-y", "-i", "in.mp4", "-i", "/stickers/one.png", "-i", "/stickers/two.png", "-i", watermark,
                "-filter_complex",
                "[1]scale=h=-1:w=200.0" + rotate + "[item1];"
                        + "[2]scale=h=-1:w=200.0" + rotate + "[item2];"
                        + "[3]scale=h=-1:w=" + iconWidth + "[watermark];"
                        + "[0:v][item1]" + overlay(first) + "[bg0];"
                        + "[bg0][item2]" + overlay(second) + "[bg1];"
                        + "[bg1][watermark]overlay=eval=init:x=W*0.75:y=H*0.88",
                "-preset", "ultrafast", "-g", "120", "out.mp4"}, command);
        // The watermark file named in the command must hold data once the command is built.
        assertTrue(new File(watermark).length() > 0);
    }

    @Test
    public void subscribersGetNoWatermarkAndLandscapeMovesIt() {
        StickerItem item = sticker("/stickers/one.png");
        BillingManager.setSubscribed(true);

        String[] command = FfmpegCommandBuilder.buildCommand(1280, "in.mp4", 720, "out.mp4", 360, 640, item);

        // The scale factor is 1280 / 360 ≈ 3.556, so the 100 px sticker becomes about 355.6 px
        // wide.
        assertArrayEquals(new String[]{"-y", "-i", "in.mp4", "-i", "/stickers/one.png", "-filter_complex",
                "[1]scale=h=-1:w=" + (1280 / 360f) * 100 + ",rotate=" + item.getRotation() + "*PI/180:c=none[item1];[0:v][item1]" + overlay(item),
                "-preset", "ultrafast", "-g", "120", "out.mp4"}, command);

        // Landscape (output narrower than the source) puts a free user's watermark lower right.
        BillingManager.setSubscribed(false);
        String[] free = FfmpegCommandBuilder.buildCommand(1280, "in.mp4", 720, "out.mp4", 360, 640, item);
        // The filter graph is sixth from the end, before -preset, ultrafast, -g, 120 and the
        // output path.
        assertTrue(free[free.length - 6].endsWith("[bg0][watermark]overlay=eval=init:x=W*0.83:y=H*0.75"));
    }
}
