/*
 * Tests CamPresenter's photo handling with Robolectric's native graphics, so bitmaps really encode
 * and decode. jpeg builds a two-colour picture and tags it with an EXIF orientation. The first
 * test pushes that picture through the camera listener and polls until the recording view gets a
 * saved file or an error; the second calls decodeRotated directly. The red and blue halves make a
 * flip visible, and the non-square size makes a rotation visible.
 */
package com.telnovo.full.fragments.framgent_camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CamPresenterTest {

    /** A JPEG whose left half is red and right half blue, tagged with the given EXIF orientation. */
    private static byte[] jpeg(int width, int height, int orientation) throws Exception {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // For a width of 64, columns 0 to 31 are red and columns 32 to 63 are blue.
                picture.setPixel(x, y, x < width / 2 ? Color.RED : Color.BLUE);
            }
        }
        File file = File.createTempFile("shot", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The orientation tag is written into the saved file after compression, and the bytes are
        // read back only after saveAttributes.
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        return Files.readAllBytes(file.toPath());
    }

    private static boolean isBlue(int pixel) {
        // The thresholds are loose because JPEG compression shifts colours a little.
        return Color.blue(pixel) > 200 && Color.red(pixel) < 60;
    }

    /**
     * Records each callback in order, which lets the first test check the exact sequence.
     */
    private static class RecordingView implements CamView {
        final List<String> calls = new ArrayList<>();
        File saved;

        @Override public void startFaceDetection() { calls.add("startFaceDetection"); }
        @Override public void updateFacingControls() { calls.add("updateFacingControls"); }
        @Override public void onPhotoSaved(File file) { calls.add("saved"); saved = file; }
        @Override public void showError() { calls.add("error"); }
        @Override public void showProgress() { calls.add("progress"); }
        @Override public void hideProgress() { calls.add("hide"); }
        @Override public void stopFaceDetection() { calls.add("stopFaceDetection"); }
        @Override public void createPresenter() { }
    }

    @Test
    public void aTakenPictureIsSavedUprightAtFullSizeAsPng() throws Exception {
        RecordingView view = new RecordingView();
        CamPresenter presenter = new CamPresenter(view);

        // a landscape sensor picture that EXIF says to turn by 90 degrees
        presenter.createCameraListener().onPictureTaken(jpeg(64, 32, ExifInterface.ORIENTATION_ROTATE_90));
        long end = System.currentTimeMillis() + 10_000;
        // Saving runs off the main thread. The loop stops on a saved file, an error or after 10 s,
        // and idles the main looper so posted callbacks reach the view.
        while (view.saved == null && !view.calls.contains("error") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("[progress, hide, saved]", view.calls.toString());
        assertTrue(view.saved.getName().endsWith(".png"));
        // The photo's folder must sit directly in external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), view.saved.getParentFile().getName()), view.saved.getParentFile());
        byte[] png = Files.readAllBytes(view.saved.toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertNotNull(saved);
        // Turning the 64x32 picture by 90 degrees swaps its sides to 32x64, with no scaling down.
        assertEquals(32, saved.getWidth());
        assertEquals(64, saved.getHeight());
    }

    @Test
    public void aMirroredPictureIsFlippedBack() throws Exception {
        // orientation 2: the sensor picture is the mirror image of the scene
        Bitmap upright = CamPresenter.decodeRotated(jpeg(64, 32, ExifInterface.ORIENTATION_FLIP_HORIZONTAL), 0, 0);

        // A flip keeps the width at 64, unlike a rotation.
        assertEquals(64, upright.getWidth());
        // Column 8 was red and column 55 was blue; after the flip back they trade colours.
        assertTrue(isBlue(upright.getPixel(8, 16)));
        assertFalse(isBlue(upright.getPixel(55, 16)));
    }
}
