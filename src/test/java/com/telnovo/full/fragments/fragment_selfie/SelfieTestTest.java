/*
 * Runs the selfie test from start to end on MainActivity: Home's button, the permission request,
 * the camera screen, the editor with its filters and stickers, and the score screen with the
 * history entry it saves. The editor is reached either from the camera or through a helper that
 * writes a four-colour PNG and opens the editor's key with that path in its arguments. tapRow and
 * touch then act on the editor's lists and sticker view the way taps and drags do. A fixed 360 by
 * 640 dp screen and native graphics draw real bitmaps, so the pixels of the filtered preview and
 * the saved picture can be compared.
 */
package com.telnovo.full.fragments.fragment_selfie;

import static com.telnovo.full.fragments.Screens.answerPermissions;
import static com.telnovo.full.fragments.Screens.await;
import static com.telnovo.full.fragments.Screens.history;
import static com.telnovo.full.fragments.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.AppStarter;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.fragments.Screens;
import com.telnovo.full.fragments.fragment_selfie.selfie_key.SelfieKey;
import com.telnovo.full.fragments.fragment_selfie_score.SelfieScoreFragment;
import com.telnovo.full.fragments.framgent_camera.CamFragment;
import com.telnovo.full.utils.database.ScoreData;
import com.telnovo.full.utils.database.ScoreType;
import com.telnovo.full.utils.utility_views.StickerItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The selfie test as a user takes it: Home's entry, the camera, the editor, the score. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelfieTestTest {

    @After
    public void tearDown() {
        // Runs after each test, whether it passes or fails, so permission requests one test opened
        // are closed before the next.
        Screens.closePermissionRequests();
    }

    /** Taps row i of a list the way the user does (the row bound by the list's own adapter). */
    @SuppressWarnings("unchecked")
    static void tapRow(RecyclerView list, int position, int id) {
        // Creates and binds a new holder through the list's own adapter instead of looking for a
        // laid-out child, so any position can be tapped whether or not it is on screen. The click
        // on the child with the given id runs the same listener a real row has, and idling lets
        // the work it posts run.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        row.itemView.findViewById(id).performClick();
        AppStarter.idle();
    }

    private static Bitmap preview(SelfieFragment editor) {
        // Assumes the editor shows a BitmapDrawable; the Bitmap returned is the one on screen, so
        // assertSame can compare it by identity.
        return ((BitmapDrawable) editor.mainImage.getDrawable()).getBitmap();
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both now, so a gesture is built from separate DOWN, MOVE
        // and UP calls.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** The editor opened on a picture in four colours, as the camera screen opens it. */
    private static SelfieFragment editorWithColourPicture(MainActivity main) throws Exception {
        // Each quadrant gets its own colour: x adds 0 or 1 to the index and y adds 0 or 2, so
        // (200, 100) gives 1, green, and (50, 200) gives 2, blue. Every filter then has several
        // colours to change.
        Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE, Color.WHITE};
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 320; x++) {
                picture.setPixel(x, y, colours[(x < 160 ? 0 : 1) + (y < 120 ? 0 : 2)]);
            }
        }
        // Saved as a PNG file because the editor reads its picture from a path, as it does after
        // the camera.
        File file = new File(Environment.getExternalStorageDirectory(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bundle arguments = new Bundle();
        // These keys must be the ones the editor reads; the face-detection flag is false here,
        // while on the camera path it arrives true.
        arguments.putString("selfieParamFileKey", file.getAbsolutePath());
        arguments.putBoolean("selfieParamFaceDetectKey", false);
        SelfieKey key = SelfieKey.create();
        key.createFragment().setArguments(arguments);
        MainActivity.getInstance(main).replaceTopKey(key);
        AppStarter.idle();
        SelfieFragment editor = (SelfieFragment) shown(main);
        // The filters are made after the screen opens, so the test waits for the list's adapter
        // before it taps a row.
        await("the filters are made", () -> editor.recFilters.getAdapter() != null);
        AppStarter.frames(main);
        return editor;
    }

    @Test
    public void aPictureTakenGoesThroughTheEditorToAScoreSavedInTheHistory() {
        MainActivity main = AppStarter.start().get();
        // Home is the first screen shown. Its selfie button opens a dialog, and that dialog's
        // btnNeg button leads on to the permission request.
        shown(main).getView().findViewById(R.id.testSelfieBtn).performClick();
        AppStarter.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNeg).performClick();
        AppStarter.idle();
        // answerPermissions grants the request and returns what was asked, in order: the camera
        // first, then storage writes.
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), answerPermissions(true));

        // The camera (stand-in) takes the picture; it is kept as a PNG and the editor opens on it
        CamFragment camera = (CamFragment) shown(main);
        camera.getView().findViewById(R.id.recordBtn).performClick();
        await("the editor opens", () -> shown(main) instanceof SelfieFragment);
        SelfieFragment editor = (SelfieFragment) shown(main);
        // The path the camera passed to the editor: a PNG in a folder named after the app on
        // external storage.
        File picture = new File(editor.getArguments().getString("selfieParamFileKey"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), App.getInstance().getAppName()), picture.getParentFile());
        assertTrue(picture.getName().endsWith(".png"));
        // the stand-in camera saw a face
        assertTrue(editor.getArguments().getBoolean("selfieParamFaceDetectKey"));
        // The sticker list is built after the editor opens, so it is awaited here, as the helper
        // awaits the filters.
        await("the filters are made", () -> editor.recStickers.getAdapter() != null);
        AppStarter.frames(main);

        // One sticker is added from row 0, so the saved picture carries an edit.
        tapRow(editor.recStickers, 0, R.id.stickerItem);
        assertEquals(1, editor.stickerView.getBank().size());
        editor.confirmPhoto.performClick();
        await("the score shows", () -> shown(main) instanceof SelfieScoreFragment);
        View screen = shown(main).getView();
        // The history entry may be written after the score screen shows, so it is awaited on its
        // own; entry 0 is the one this run saved.
        await("the score is saved", () -> !history().isEmpty());
        ScoreData saved = history().get(0);
        assertEquals(ScoreType.SELFIE.getValue(), saved.getScoreTypeCode());
        // The score and tip on screen must be the ones saved in the history.
        assertEquals(String.valueOf(saved.getScore()), ((TextView) screen.findViewById(R.id.imageSharpnessScore)).getText().toString());
        assertEquals(((TextView) screen.findViewById(R.id.tipTxt)).getText().toString(), saved.getScoreFeedback());

        // The edited picture is saved beside the taken one, with the watermark of non-subscribers
        // in its bottom right corner over the plain grey
        File edited = new File(saved.getLocalPath());
        assertEquals(picture.getParentFile(), edited.getParentFile());
        Bitmap result = BitmapFactory.decodeFile(edited.getAbsolutePath());
        // The pixel at (5, 5) serves as the background grey.
        int grey = result.getPixel(5, 5);
        boolean marked = false;
        // Scans the row 25 px above the bottom, from three quarters of the width minus 40 up to 40
        // short of the right edge; on a 400 px wide result that is x from 260 to 359. A pixel
        // whose red or blue value differs from the grey by more than 40 counts as the watermark.
        for (int x = result.getWidth() * 3 / 4 - 40; x < result.getWidth() - 40; x++) {
            marked |= Math.abs(Color.red(result.getPixel(x, result.getHeight() - 25)) - Color.red(grey)) > 40
                    || Math.abs(Color.blue(result.getPixel(x, result.getHeight() - 25)) - Color.blue(grey)) > 40;
        }
        assertTrue(marked);
    }

    @Test
    public void eachFilterChangesThePictureAndStickersAreMovedScaledAndRemovedWithinTheirLimit() throws Exception {
        MainActivity main = AppStarter.start().get();
        SelfieFragment editor = editorWithColourPicture(main);
        // The photo the presenter holds, which filter 0 must show as the very same Bitmap.
        Bitmap photo = editor.presenter.getPhoto();

        // The first filter is the picture as taken; each other one changes it
        RecyclerView.Adapter filters = editor.recFilters.getAdapter();
        // Ten filters. Position 0 shows the photo unchanged, and each of the other nine must
        // change some pixel, which sameAs detects because it compares size, format and pixels.
        assertEquals(10, filters.getItemCount());
        tapRow(editor.recFilters, 0, R.id.imgFilterView);
        assertSame(photo, preview(editor));
        for (int i = 1; i < filters.getItemCount(); i++) {
            tapRow(editor.recFilters, i, R.id.imgFilterView);
            assertFalse("filter " + i, preview(editor).sameAs(photo));
        }

        // Seven stickers at most: then the sticker button dims and one more is refused
        for (int i = 0; i < 7; i++) {
            // i % 4 cycles through rows 0 to 3, so seven taps add seven stickers with repeats.
            tapRow(editor.recStickers, i % 4, R.id.stickerItem);
        }
        assertEquals(7, editor.stickerView.getBank().size());
        // At seven stickers the button stops taking clicks, and a tap on the list itself is
        // refused with the error toast.
        assertFalse(editor.toggleSticker.isClickable());
        tapRow(editor.recStickers, 0, R.id.stickerItem);
        assertEquals(7, editor.stickerView.getBank().size());
        assertEquals(main.getString(R.string.error_add_sticker), ShadowToast.getTextOfLatestToast());

        // The last sticker follows a drag, grows with its handle, and goes with its delete handle
        StickerItem last = editor.stickerView.getBank().get(7);
        // Copied so the starting centre is still known after the drag changes the sticker's frame.
        RectF before = new RectF(last.frame);
        // A down on the sticker's centre, a move of (+30, +20), then an up: the centre must follow
        // within 1 px.
        touch(editor.stickerView, MotionEvent.ACTION_DOWN, before.centerX(), before.centerY());
        touch(editor.stickerView, MotionEvent.ACTION_MOVE, before.centerX() + 30, before.centerY() + 20);
        touch(editor.stickerView, MotionEvent.ACTION_UP, before.centerX() + 30, before.centerY() + 20);
        assertEquals(before.centerX() + 30, last.frame.centerX(), 1);
        assertEquals(before.centerY() + 20, last.frame.centerY(), 1);
        float width = last.frame.width();
        // Dragging the rotate handle outward by (+40, +40) must widen the frame.
        RectF handle = new RectF(last.rotateHitRect);
        touch(editor.stickerView, MotionEvent.ACTION_DOWN, handle.centerX(), handle.centerY());
        touch(editor.stickerView, MotionEvent.ACTION_MOVE, handle.centerX() + 40, handle.centerY() + 40);
        touch(editor.stickerView, MotionEvent.ACTION_UP, handle.centerX() + 40, handle.centerY() + 40);
        assertTrue(last.frame.width() > width);
        // A down on the delete handle alone removes the sticker, drops the count to 6 and makes
        // the sticker button clickable again.
        touch(editor.stickerView, MotionEvent.ACTION_DOWN, last.deleteHitRect.centerX(), last.deleteHitRect.centerY());
        assertEquals(6, editor.stickerView.getBank().size());
        assertTrue(editor.toggleSticker.isClickable());
    }
}
