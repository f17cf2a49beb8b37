/*
 * Opens the storage screen on MainActivity over a prepared disk: one 3000-byte photo on external
 * storage and a data partition of 4000 blocks, 3000 of them free. The test waits for the screen's
 * scan to fill in the images figure, then checks the status text and the usage bar. Last it taps
 * the cleaner button and the back button.
 */
package com.telnovo.full.fragments.fragment_storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.LinearLayout;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.AppStarter;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.fragments.fragment_home.HomeFragment;
import com.telnovo.full.fragments.fragment_storage.storage_key.StorageKey;
import com.telnovo.full.utils.config.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

/** The storage screen as Home's storage alert opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StorageFragmentTest {

    @Test
    public void theScreenScansTheStorageThenItsButtonsOpenTheCleanerAndGoBack() throws Exception {
        MainActivity main = AppStarter.start().get();
        // The directory is made before a file is written in it.
        Environment.getExternalStorageDirectory().mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "photo.jpg"))) {
            out.write(new byte[3000]);
        }
        // ShadowStatFs uses 4096-byte blocks, so the partition holds 4000 × 4096 bytes with 1000
        // blocks used, a quarter, which the screen reports as healthy.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 4000, 3000, 3000);

        MainActivity.getInstance(main).goToKey(StorageKey.create());
        AppStarter.idle();
        StorageFragment screen = (StorageFragment) main.getSupportFragmentManager().findFragmentById(R.id.root);
        // The scan fills in its figures later, so the loop sleeps and idles until the images text
        // appears or 30 seconds pass.
        for (long end = System.currentTimeMillis() + 30000; screen.imagesParam.getText().length() == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            AppStarter.idle();
        }
        assertEquals(StorageUtils.formatFileSize(3000), screen.imagesParam.getText().toString());
        assertEquals(App.getInstance().getString(R.string.phone_status_healthy), screen.deviceStatusTxt.getText().toString());
        // a quarter of the bar used
        assertEquals(4000f * 4096, screen.storageInfoGraphLl.getWeightSum(), 1f);
        // The bar's weights are bytes: a sum of 4000 × 4096 and a used part of 1000 × 4096, each
        // within 1.
        assertEquals(1000f * 4096, ((LinearLayout.LayoutParams) screen.storageInfoGraphUsed.getLayoutParams()).weight, 1f);

        screen.cleanJunkContainer.performClick();
        Intent cleaner = null;
        // Drains every started activity and keeps the last, which must be a store page link.
        for (Intent next; (next = shadowOf(App.getInstance()).getNextStartedActivity()) != null; ) {
            cleaner = next;
        }
        assertTrue(cleaner.getDataString().startsWith("market://details?id="));
        // Back must bring Home to the root container.
        screen.backBtn.performClick();
        AppStarter.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.root) instanceof HomeFragment);
    }
}
