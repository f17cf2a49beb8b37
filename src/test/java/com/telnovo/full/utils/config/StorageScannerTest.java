/*
 * Writes files of known sizes under external storage and checks how StorageScanner's summary
 * groups their bytes. The groups are media, cache, data, apps and misc, with thumbnails totalled
 * separately. It also covers the pre-Android-O package-size path. That path counts callbacks until
 * the awaited number has answered and then emits one total, whatever order the answers come in. A
 * final check covers file extensions.
 */
package com.telnovo.full.utils.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.pm.PackageStats;
import android.os.Environment;

import com.telnovo.full.App;
import com.telnovo.full.models.InstalledApp;
import com.telnovo.full.models.PackageSizeTotals;
import com.telnovo.full.utils.storage.report.StorageReport;
import com.telnovo.full.utils.storage.report.StorageSummary;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StorageScannerTest {

    /**
     * Creates any missing parent folders and writes the given number of zero bytes, so file
     * lengths equal the sizes used in the asserts.
     */
    private static void write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[bytes]);
        out.close();
    }

    @Test
    public void filesAreSortedIntoCategoriesAndThumbnailsCountAsJunk() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        write(new File(root, "Music/song.mp3"), 300);
        write(new File(root, "DCIM/photo.jpg"), 200);
        write(new File(root, "Movies/clip.mp4"), 500);
        write(new File(root, "Download/paper.pdf"), 70);
        write(new File(root, "Download/game.apk"), 90);
        write(new File(root, "logs/app.log"), 11);
        write(new File(root, "DCIM/.thumbnails/t1.jpg"), 40);
        // An empty app list means no package sizes are added, which is why getPackagesBytes is 0
        // below.
        App.getInstance().setAllApps(new ArrayList<InstalledApp>());

        // blockingFirst waits for the first summary the scan emits.
        StorageSummary summary = new StorageScanner().getStorageSummary().blockingFirst();
        StorageReport report = summary.getReport();

        assertEquals(300, report.getMediaBytes());
        // The DCIM photo (200) and the DCIM thumbnail (40) both count as cache, which gives 240.
        assertEquals(200 + 40, report.getCacheBytes());
        assertEquals(500, report.getDataBytes());
        assertEquals(90, report.getAppsBytes());
        assertEquals(11, report.getMisc());
        // A single app file is found, with the apk alone counted as 90 apps bytes.
        assertEquals(1, report.getAppFiles().size());
        // The thumbnails' total is what the storage screen adds to the junk figure.
        assertEquals(40, summary.getThumbnailsBytes());
        assertEquals(0, summary.getPackagesBytes());
    }

    @Test
    public void beforeAndroidOAnEmptyPackageListGivesAZeroTotal() {
        App.getInstance().setAllApps(new ArrayList<InstalledApp>());

        // With no packages, the legacy path emits 0 and completes at once instead of waiting for
        // callbacks that never come.
        new StorageScanner().getPackageSizesLegacy().test().assertValue(0L).assertComplete();
    }

    @Test
    public void beforeAndroidOSizesArrivingOutOfRequestOrderAreAllInTheTotal() {
        StorageScanner scanner = new StorageScanner();
        PackageSizeTotals totals = new PackageSizeTotals();
        // The total is emitted only after two callbacks have reported.
        totals.setAwaited(2);
        List<PackageStatsCallback> asked = new ArrayList<>();
        // The callbacks are made inside create, so they hold the emitter. test() subscribes, which
        // runs this lambda right away.
        TestObserver<Long> total = Observable.<Long>create(emitter -> {
            asked.add(new PackageStatsCallback(scanner, new InstalledApp(App.getInstance().getPackageName(), "A"), totals, emitter));
            asked.add(new PackageStatsCallback(scanner, new InstalledApp(App.getInstance().getPackageName(), "B"), totals, emitter));
        }).test();

        // the package asked last answers first
        PackageStats last = new PackageStats(App.getInstance().getPackageName());
        last.codeSize = 300;
        asked.get(1).onGetStatsCompleted(last, true);
        // One answer out of two awaited emits nothing yet.
        total.assertNoValues();
        PackageStats first = new PackageStats(App.getInstance().getPackageName());
        first.codeSize = 200;
        asked.get(0).onGetStatsCompleted(first, true);
        // 300 + 200 = 500 once both have answered, even though the later request answered first.
        total.assertValue(500L).assertComplete();
    }

    @Test
    public void aFileWithoutExtensionInADottedFolderHasNone() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        write(new File(root, "com.example.app/notes"), 10);

        // The only dot is in the folder name, and the file name itself has none, so the result is
        // null.
        assertNull(StorageUtils.getFileExtension(new File(root, "com.example.app/notes")));
    }
}
