/*
 * Wraps RemoteApi so callers get an Rx Observable for each backend call. Two calls first pass a
 * full URL through ApiClient.resolve, one fetches ad placements from device and location
 * parameters, and two post device and sensor records. Each method returns the service's Observable
 * unchanged, with no mapping or error handling added.
 */
package com.telnovo.full.data;

import com.telnovo.full.models.adunits.IdentifyGameData;
import com.telnovo.full.models.adunits.ItemDetail;
import com.telnovo.full.models.adunits.StubModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * The app's calls to the backend, each handed to the Retrofit service.
 */
public class DataManager {

    private final RemoteApi api;

    public DataManager(RemoteApi api) {
        this.api = api;
    }

    public Observable<StubModel> getLocationByIp(String url) {
        // ApiClient resolves the URL before the request; the response is read as a StubModel.
        return api.fetchUrl(ApiClient.resolve(url));
    }

    public Observable<List<ItemDetail>> getAdPlacements(String os, String version, String osVersion, String locale,
                                                        String countryCode, String assetSize, String city,
                                                        String timezone, String isp, String mobile) {
        return api.getAdPlacements(os, version, osVersion, locale, countryCode, assetSize, city, timezone, isp, mobile);
    }

    public Observable<List<IdentifyGameData>> fetchGame(String url) {
        // Resolves the URL the same way as getLocationByIp, but reads the response as a list.
        return api.fetchUrlList(ApiClient.resolve(url));
    }

    public Observable<String> sendDeviceInfo(String imei, String model, String manufacturer, int osVersion, String os) {
        // Passes the device fields to postFallDownPing in the same order they arrive.
        return api.postFallDownPing(imei, model, manufacturer, osVersion, os);
    }

    public Observable<String> sendSensorData(String imei, float calibration, String currentR, String x, String y,
                                             String z, String timeStamp, String status) {
        return api.postFallDownLog(imei, calibration, currentR, x, y, z, timeStamp, status);
    }
}
