/*
 * Runs the splash screen's three startup lookups: location by IP, ad placements and the device's
 * market name. Both network calls subscribe on the io scheduler and deliver on the main thread.
 * Each hands its result to the listener, and each error goes to ErrorParser with a callback built
 * around this interactor. The device-name lookup goes through DeviceName with DeviceInfoCallback
 * and is not tracked in requestDisposable.
 */
package com.telnovo.full.activities.splash_activity;

import com.jaredrummler.android.device.DeviceName;

import com.telnovo.full.App;
import com.telnovo.full.models.adunits.StubModel;
import com.telnovo.full.utils.errors.ErrorParser;
import com.telnovo.full.utils.config.DeviceInfo;
import com.telnovo.full.utils.device.DensityUtils;
import com.telnovo.full.utils.DebugLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

/**
 * Issues the splash network requests. Only the latest subscription is kept in requestDisposable,
 * so a new request replaces the earlier one.
 */
public class SplashInteractor {
    /**
     * Null before the first request. A caller can fetch it through getRequestDisposable to dispose
     * of the request that is in flight.
     */
    private Disposable requestDisposable = null;
    /**
     * Receives every result. It is package-private, so other classes in this package can reach it.
     */
    SplashInteractorListener listener;

    public SplashInteractor(SplashInteractorListener listener) {
        this.listener = listener;
    }

    public Disposable getRequestDisposable() {
        return requestDisposable;
    }

    public void requestLocationFromIp() {
        // Logs a wall-clock start time, so the request's duration can be read from the debug log.
        DebugLog.debug(SplashActivity.TAG, "getLocationBasedOnIpFromServer start: " + System.currentTimeMillis());

        // Errors go through ServerErrorCallback, which the controller answers by requesting ad
        // placements with no location.
        requestDisposable = App.getInstance().getDataManager().getLocationByIp("https://pro.ip-api.com/json/?key=YOUR_IP_API_KEY&fields=country,countryCode,region,regionName,city,zip,lat,lon,timezone,isp,org,as,reverse,mobile,proxy,query,status,message")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(location ->
                {
                    // Runs on the main thread because of observeOn, so the listener may touch
                    // views.
                    listener.onLocationReceived(location);
                }, error ->
                {
                    // The callback gets this interactor, so the error handling can reach the same
                    // listener.
                    new ErrorParser(error).parseError(new ServerErrorCallback(this));
                });
    }

    public void sendFcmToken(String token) {
        // Only logs; this method sends the token nowhere.
        DebugLog.debug(SplashActivity.TAG, "sendFcmToken: " + System.currentTimeMillis());
    }

    public void requestAdPlacement(StubModel location) {
        DebugLog.debug(SplashActivity.TAG, "getAdPlacementFromServer start: " + System.currentTimeMillis());

        // The location record carries no field the request reads, so a received location requests
        // the placements as a failed lookup (null) does.

        // Falls back to an empty country when resources, configuration, locale or its country
        // are missing.
        String country = (App.getAppContext().getResources() != null && App.getAppContext().getResources().getConfiguration() != null && App.getAppContext().getResources().getConfiguration().locale != null && App.getAppContext().getResources().getConfiguration().locale.getCountry() != null)
                ? App.getAppContext().getResources().getConfiguration().locale.getCountry() : "";

        // Errors go through AdPlacementRetryCallback, so the splash moves on to the app scan
        // either way.
        requestDisposable = App.getInstance().getDataManager().getAdPlacements("android",
                String.valueOf(239), DeviceInfo.getAndroidVersion(), Locale.getDefault().getLanguage(), country, DensityUtils.getDpi().name(),
                "", "", "", "")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(adPlacements ->
                {
                    // Runs on the main thread; the list goes to the listener unchanged.
                    listener.onAdPlacementsReceived(adPlacements);
                }, error ->
                {
                    new ErrorParser(error).parseError(new AdPlacementRetryCallback(this));
                });
    }

    public void requestDeviceInfo() {
        // DeviceName reports to DeviceInfoCallback asynchronously. This call does not touch
        // requestDisposable, so disposing that does not cancel this lookup.
        DeviceName.with(App.getAppContext()).request(new DeviceInfoCallback(this));
    }
}
