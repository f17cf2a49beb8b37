/*
 * Drives the home screen. refreshHome() starts the animation timer, refreshes the memory stats,
 * pushes them to the view and picks one alert, recording the choice in clickType so that a later
 * onClickAction() opens the matching screen. Alert choice checks a stored fall counter first, then
 * the temperature, RAM, storage and app-count thresholds, and finally whether fall detection is
 * active. The presenter also requests the two home icon ads, whose listeners write back into view.
 * refreshHome() must run before onClickAction(), because clickType starts out null and a switch on
 * null throws.
 */
package com.telnovo.full.fragments.fragment_home;

import android.content.Context;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.ads.AdManager;
import com.telnovo.full.ads.BillingManager;
import com.telnovo.full.models.AdConfig;
import com.telnovo.full.models.MemoryStats;
import com.telnovo.full.simple_stack.base.BasePresenter;
import com.telnovo.full.utils.AdvertisingUtils;
import com.telnovo.full.utils.DebugLog;
import com.telnovo.full.utils.Prefs;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class HomePresenter extends BasePresenter implements HomeCallbacks {
    public enum ClickType {
        COOL_CPU,
        CLEAN_RAM,
        CLEAN_STORAGE,
        CLEAN_APPS,
        DEFAULT_FALL,
        DEFAULT_OTHER
    }

    /**
     * Package-private so the ad listeners in this package can reach the view directly.
     */
    HomeView view;
    private App app = App.getInstance();
    private MemoryStats stats;
    private HomeHolder router;
    private ClickType clickType;
    /**
     * Subscription for the animation ticks. Null means no timer is running, which both
     * startTimer() and cancelTimer() rely on.
     */
    private Disposable timer;

    public HomePresenter(HomeView view) {
        this.view = view;
        stats = new MemoryStats();
        router = new HomeHolder(this);
        timer = null;
    }

    /**
     * After five or more recorded falls while isFallDetectionActive() is false, the counter is reset
     * to 0 and the fall alert is forced. Otherwise the stats decide.
     */
    private void decideAction() {
        // Example: a stored count of 5 with fall detection inactive forces the fall alert, while a
        // count of 7 with it active falls through to the stat checks.
        if (getFallCount() >= 5 && !isFallDetectionActive()) {
            DebugLog.error("MARKTAG", "GOES INTO FORCED AD!");
            // Reset before the alert is shown, so the next refresh starts counting from zero
            // instead of forcing the alert again.
            Prefs.put("fallDetectedCountKey", 0);
            startFallAction();
        } else {
            chooseCleanAction();
        }
    }

    private void startFallAction() {
        clickType = ClickType.DEFAULT_FALL;
        view.showFallAlert(stats);
    }

    private void startOtherAction() {
        clickType = ClickType.DEFAULT_OTHER;
        view.showOtherAlert(stats);
    }

    private void chooseCleanAction() {
        // Checks run in a fixed order and the first match wins: with a temperature of 45 and a RAM
        // percent of 70, the CPU alert is chosen and the RAM alert is not shown.
        if (stats.getTemperature() >= 40.0F) {
            clickType = ClickType.COOL_CPU;
            view.showCpuAlert(stats);
        } else if (stats.getRamPercent() > 55) {
            clickType = ClickType.CLEAN_RAM;
            view.showRamAlert(stats);
        } else if (stats.getStoragePercent() <= 15) {
            clickType = ClickType.CLEAN_STORAGE;
            view.showStorageAlert(stats);
        } else if (stats.getAppCount() > 100) {
            clickType = ClickType.CLEAN_APPS;
            view.showAppsAlert(stats);
        } else {
            chooseDefaultAction();
        }
    }

    /**
     * Reached only when no threshold matched; it gives the fall alert unless fall detection is
     * already active.
     */
    private void chooseDefaultAction() {
        if (!isFallDetectionActive()) {
            startFallAction();
        } else {
            startOtherAction();
        }
    }

    public void loadIconAd1(Context context) {
        AdManager.getInstance().showAd(context, new AdConfig(AdManager.AdName.HOME_ICON_1, null, new HomeIcon1AdListener(this)));
    }

    public void loadIconAd2(Context context) {
        AdManager.getInstance().showAd(context, new AdConfig(AdManager.AdName.HOME_ICON_2, null, new HomeIcon2AdListener(this)));
    }

    /**
     * Acts on the alert chosen by the last refresh. The DEFAULT_OTHER case opens the RAM cleaner,
     * and DEFAULT_FALL goes through handleFallDetected() instead of a view method.
     */
    public void onClickAction() {
        switch (clickType) {
            case COOL_CPU:
                app.getResources().getString(R.string.ga_ev_cat_cpu);
                view.openCpuCooler();
                break;
            case CLEAN_RAM:
                view.openRamCleaner();
                app.getResources().getString(R.string.ga_ev_cat_ram);
                break;
            case CLEAN_STORAGE:
                app.getResources().getString(R.string.ga_ev_cat_storage);
                view.openStorageCleaner();
                break;
            case CLEAN_APPS:
                app.getResources().getString(R.string.ga_ev_cat_apps);
                view.openAppsCleaner();
                break;
            case DEFAULT_FALL:
                app.getResources().getString(R.string.ga_ev_cat_fall);
                app.getResources().getString(R.string.ga_ev_label_fall);
                handleFallDetected();
                break;
            case DEFAULT_OTHER:
                app.getResources().getString(R.string.ga_ev_cat_cpu);
                view.openRamCleaner();
                break;
        }
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.dispose();
            timer = null;
        }
    }

    public int getFallCount() {
        return Prefs.getInt("fallDetectedCountKey", 0);
    }

    /**
     * When BillingManager.currentSku is null, the fixed text 17.99 is shown instead.
     */
    public void loadPrice() {
        String price = BillingManager.currentSku;
        if (price != null) {
            view.showPriceLabel(price);
        } else {
            view.showPriceLabel("17.99");
        }
    }

    /**
     * startTimer() does nothing if a timer already exists, so repeated refreshes keep one
     * subscription. Stats are refreshed before the view and decideAction() read them.
     */
    public void refreshHome() {
        startTimer();
        stats.refresh();
        view.updateStats(stats);
        decideAction();
    }

    public MemoryStats getStats() {
        return stats;
    }

    /**
     * The event is logged whether the result screen or the start screen is opened.
     */
    public void handleFallDetected() {
        if (isFallDetectionActive()) {
            view.openFallDetectResult();
        } else {
            view.openFallDetectStart();
        }
        App.logEvent(
                app.getResources().getString(R.string.ga_sc_home),
                app.getString(R.string.ga_action_home),
                app.getResources().getString(R.string.ga_ev_cat_fall),
                app.getResources().getString(R.string.ga_ev_label_fall));
    }

    public boolean isFallDetectionActive() {
        return AdvertisingUtils.isFallDetectionActive(App.getAppContext());
    }

    public void stopFullTest() {
        view.stopFullTest();
    }

    public void startTimer() {
        if (timer == null) {
            // Advances the animation on every even tick.
            timer = Observable.interval(2500L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> {
                        // interval emits 0 after the first 2500 ms, then 1, 2 and so on. Acting on
                        // even ticks only, the animation advances at 2.5 s, 7.5 s and 12.5 s, that
                        // is, every 5 seconds.
                        if (tick % 2 == 0) view.tickAnimation();
                    });
        }
    }
}
