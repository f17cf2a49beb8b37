package com.telnovo.full.fragments.fragment_cpu_cooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.ads.BillingManager;
import com.telnovo.full.ads.CoolerData;
import com.telnovo.full.fragments.ScreenHostActivity;
import com.telnovo.full.models.DeviceName;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CoolerFragmentTest {

    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** Lets the given time pass, for the Rx timers and the main looper's animations alike. */
    private void run(long millis) {
        for (long passed = 0; passed < millis; passed += 10) {
            clock.advanceTimeBy(10, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    @Test
    public void theScanListsTheAppsAndOptimizeClosesThemAndEndsOptimized() {
        // a subscriber gets no banner
        BillingManager.setSubscribed(true);
        ArrayList<DeviceName> apps = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            apps.add(new DeviceName("com.example.app" + i, "app" + i));
        }
        App.getInstance().setActiveList(apps);
        ScreenHostActivity host = Robolectric.buildActivity(ScreenHostActivity.class).setup().get();
        CoolerFragment cooler = new CoolerFragment();
        host.show(cooler);

        // scan: one app every 130 ms after 600 ms, into the grid, with the count
        run(600 + 7 * 130);
        assertEquals(7, cooler.appIconsRecyclerView.getAdapter().getItemCount());
        assertEquals("7", cooler.progressBarTv.getText().toString());
        run(2000);
        assertEquals(host.getString(R.string.close_running_apps), cooler.appsStatus.getText().toString());
        assertEquals(View.VISIBLE, cooler.btnOptimizeTxt.getVisibility());

        // optimize: every app is closed, the icons go, and the optimized view follows
        cooler.btnScanClean.performClick();
        run(250 + 7 * 125);
        ActivityManager manager = (ActivityManager) host.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals("com.example.app7", shadowOf(manager).getBackgroundPackage());
        assertEquals("100%", cooler.progressBarTv.getText().toString());
        assertEquals(0, cooler.appIconsRecyclerView.getAdapter().getItemCount());
        run(4000);
        assertEquals(View.VISIBLE, cooler.optimizedContainer.getVisibility());
        assertEquals(View.GONE, cooler.coolerContainer.getVisibility());
        // Home now shows a hot CPU as cooled down
        assertTrue(CoolerData.needsNormalize(60F));
    }
}
