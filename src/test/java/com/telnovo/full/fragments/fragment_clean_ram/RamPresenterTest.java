/*
 * Tests RamPresenter against a stub RamView that records each usage-bar colour and whether
 * showError was called. setUp sends Rx computation timers to a TestScheduler and the main-thread
 * scheduler to the trampoline, so a clean's steps run on the calling thread once the clock moves.
 * barColourWithFree sets up a 1000 MB device with the given amount free, starts a clean with an
 * empty process list and returns the last colour shown. tearDown resets both plugin sets.
 */
package com.telnovo.full.fragments.fragment_clean_ram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.models.InstalledApp;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The RAM booster's rules: the usage bar's colour from the free share of memory, and a clean with
 * no process list.
 */
@RunWith(RobolectricTestRunner.class)
public class RamPresenterTest {

    private final TestScheduler clock = new TestScheduler();
    /**
     * Every colour passed to showUsageGraph, oldest first; only the last is read.
     */
    private final List<Integer> barColours = new ArrayList<>();
    private boolean errorShown;
    private RamPresenter presenter;

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // With the trampoline, main-thread work runs at once on the calling thread, with no looper
        // to idle.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        presenter = new RamPresenter(new RamView() {
            @Override
            public void showMemorySizes(String freeSpace, String usedSpace, String totalSpace) {
            }

            @Override
            public void showUsageGraph(long totalBytes, long freeBytes, int freeSpaceColor) {
                barColours.add(freeSpaceColor);
            }

            @Override
            public void onCleanFinished(boolean byUser) {
            }

            @Override
            public void loadBannerAd() {
            }

            @Override
            public void setPercent(String valueOf) {
            }

            @Override
            public void showError() {
                errorShown = true;
            }

            @Override
            public void showTitle() {
            }

            @Override
            public void playSound() {
            }

            @Override
            public void showResult() {
            }

            @Override
            public void onScanFinished() {
            }

            @Override
            public void onScanStarted() {
            }

            @Override
            public void showErrorMessage(String message) {
            }

            @Override
            public void createPresenter() {
            }
        });
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private int barColourWithFree(long freeMb) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 1000L * 1024 * 1024;
        memory.availMem = freeMb * 1024 * 1024;
        shadowOf((ActivityManager) App.getInstance().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // An empty list, not null, so the clean goes ahead instead of showing the error.
        presenter.setProcesses(new ArrayList<InstalledApp>());
        presenter.startCleaning();
        // One second of test time runs the clean's timed steps that fall within it.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        // This throws if showUsageGraph was never called during that second.
        return barColours.get(barColours.size() - 1);
    }

    @Test
    public void theBarTurnsWarmerAsFreeMemoryShrinks() {
        // On the 1000 MB total, 300 MB free (30 %) gives the above_70 colour, 310 and 440 MB (31 %
        // and 44 %) give above_50, and 450 MB (45 %) gives the plain bar.
        assertEquals(R.color.taken_storage_prog_above_70, barColourWithFree(300));
        assertEquals(R.color.taken_storage_prog_above_50, barColourWithFree(310));
        assertEquals(R.color.taken_storage_prog_above_50, barColourWithFree(440));
        assertEquals(R.color.taken_storage_prog_bar, barColourWithFree(450));
    }

    @Test
    public void aCleanWithoutAProcessListShowsTheError() {
        presenter.setProcesses(null);
        presenter.startCleaning();
        // errorShown is set synchronously, with no clock advance.
        assertTrue(errorShown);
    }
}
