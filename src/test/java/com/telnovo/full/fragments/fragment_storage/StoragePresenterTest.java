/*
 * Runs StoragePresenter.loadData over prepared external storage and a prepared data partition, and
 * captures what it hands its view. The view stub stores the ten showStorageInfo strings in order
 * (status, images, video, music, docs, others, junk, apps, total, free) along with the graph's
 * total, used and colour, or it sets the error flag. The test waits for one or the other. It then
 * compares each figure with StorageUtils.formatFileSize of the expected sum.
 */
package com.telnovo.full.fragments.fragment_storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.utils.config.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/** The storage screen's figures: the scan sorts the files it finds by kind and the presenter formats each sum. */
@RunWith(RobolectricTestRunner.class)
public class StoragePresenterTest {

    private String[] info;
    private long[] graph;
    private boolean error;

    private final StorageView view = new StorageView() {
        @Override public void showLoading() {}
        @Override public void hideLoading() {}
        @Override public void showInterstitial() {}
        // Set when the presenter reports an error, so the wait below stops early and the null
        // check fails with its message.
        @Override public void showError() { error = true; }
        @Override public void showStorageInfo(String status, String images, String video, String music, String docs,
                                              String others, String junk, String apps, String totalStorage, String free) {
            info = new String[]{status, images, video, music, docs, others, junk, apps, totalStorage, free};
        }
        // The colour resource id is stored as a long, so the whole graph can be compared with one
        // assertArrayEquals.
        @Override public void showStorageGraph(long total, long used, int resId) { graph = new long[]{total, used, resId}; }
        @Override public void createPresenter() {}
    };

    @Test
    public void eachKindOfFileIsSummedInItsOwnCategory() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // Both jpg and png count as images, 3000 + 1000 = 4000; the mp4 counts as video, the mp3
        // as music, the pdf as documents and the .log file as junk.
        write(new File(root, "DCIM/photo.jpg"), 3000);
        write(new File(root, "DCIM/photo2.png"), 1000);
        write(new File(root, "Music/song.mp3"), 2000);
        write(new File(root, "Movies/clip.mp4"), 5000);
        write(new File(root, "Download/letter.pdf"), 1500);
        write(new File(root, "logs/run.log"), 700);
        // a 16 GB device with a million of its four million blocks free
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 4_000_000, 1_000_000, 1_000_000);
        // With no apps listed, the apps figure is formatted from 0.
        App.getInstance().setAllApps(new ArrayList<>());

        new StoragePresenter(view).loadData();
        // The figures arrive after loadData returns. The loop sleeps and idles the main looper
        // until figures or an error appear, for at most 30 seconds.
        for (long end = System.currentTimeMillis() + 30000; info == null && !error && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull("no figures shown", info);
        // The others figure (info[5]) and the total and free figures are not checked.
        assertEquals(StorageUtils.formatFileSize(4000), info[1]);
        assertEquals(StorageUtils.formatFileSize(5000), info[2]);
        assertEquals(StorageUtils.formatFileSize(2000), info[3]);
        assertEquals(StorageUtils.formatFileSize(1500), info[4]);
        assertEquals(StorageUtils.formatFileSize(700), info[6]);
        assertEquals(StorageUtils.formatFileSize(0), info[7]);
        // three quarters used, between the 40 % and 80 % marks
        assertEquals(App.getInstance().getString(R.string.your_phone_is_not_carrying_much), info[0]);
        // the bar: 3 of 4 million blocks used, over 70 %
        assertArrayEquals(new long[]{4_000_000L * 4096, 3_000_000L * 4096, R.color.taken_storage_prog_above_70}, graph);
    }

    private static void write(File file, int size) throws IOException {
        // Parent folders are made first, because DCIM, Music and the other folders don't exist
        // yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }
}
