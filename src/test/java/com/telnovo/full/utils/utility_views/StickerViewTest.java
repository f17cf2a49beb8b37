/*
 * Drives a StickerView through its add and touch API, with a listener that records deleted ids and
 * counts limit reports. The tests expect sticker ids counting up from 1 and a cap of seven
 * stickers. They also expect exactly one limit report by the time the seventh sticker is added,
 * and ids that keep counting after a delete instead of refilling the gap.
 */
package com.telnovo.full.utils.utility_views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {

    private StickerView stickerView;
    private final List<Integer> deleted = new ArrayList<>();
    private int limitReports;

    @Before
    public void setUp() {
        stickerView = new StickerView(RuntimeEnvironment.getApplication(), null);
        // Until it is laid out the view measures 0x0, so it is given a 1000x800 area before any
        // sticker is placed.
        stickerView.layout(0, 0, 1000, 800);
        stickerView.setListener(new StickerView.IonStickerViewInteraction() {
            @Override
            public void onStickerDeleted(int stickerId) {
                deleted.add(stickerId);
            }

            @Override
            public void onLimitReached() {
                limitReports++;
            }
        });
    }

    /**
     * Adds one 200x100 bitmap and returns the bank of stickers keyed by id; the tests expect null
     * once seven are held.
     */
    private LinkedHashMap<Integer, StickerItem> add() {
        return stickerView.addSticker(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void addingStopsAtSevenStickersAndReportsTheLimit() {
        for (int i = 1; i <= 7; i++) {
            assertTrue(add().containsKey(i));
        }

        assertTrue(stickerView.isFull());
        // onLimitReached must have fired exactly once by the time the seventh sticker filled the
        // view.
        assertEquals(1, limitReports);
        assertNull(add());
        assertEquals(7, stickerView.getBank().size());
    }

    @Test
    public void theDeleteHandleRemovesItsStickerAndIdsAreNotReused() {
        for (int i = 0; i < 7; i++) add();
        // Ids start at 1, so the seventh sticker added is key 7.
        StickerItem last = stickerView.getBank().get(7);
        RectF handle = last.deleteHitRect;

        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at the centre of the delete hit rect must be enough to delete; no
        // UP event follows.
        stickerView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, handle.centerX(), handle.centerY(), 0));

        assertEquals(1, deleted.size());
        assertEquals(7, (int) deleted.get(0));
        assertFalse(stickerView.getBank().containsKey(7));
        // After 7 is deleted, the next sticker gets id 8, not 7, so a freed id is not handed out
        // again.
        assertTrue(add().containsKey(8));
    }
}
