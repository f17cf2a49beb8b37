/*
 * Declares everything the splash flow can be told: the location, the ad placements, the device's
 * names, server errors, general errors and a request to retry.
 */
package com.telnovo.full.activities.splash_activity;

import com.telnovo.full.models.common.EmptyModel;
import com.telnovo.full.models.adunits.ItemDetail;
import com.telnovo.full.models.adunits.StubModel;
import com.telnovo.full.models.DeviceInfo;

import java.util.List;

/**
 * Callbacks SplashInteractor uses to hand server and device results back; SplashController
 * implements them.
 */
public interface SplashInteractorListener {

    void onRetryRequested();

    void onServerError(EmptyModel errorModel);

    /**
     * The IP lookup's result; requestAdPlacement takes a value of this type.
     */
    void onLocationReceived(StubModel location);

    void onDeviceInfoReceived(DeviceInfo info);

    void onError(Exception error);

    void onAdPlacementsReceived(List<ItemDetail> items);
}
