/*
 * Receives the asynchronous device-name lookup for the splash interactor and reports one outcome
 * to its listener. An exception goes to onError; otherwise a new DeviceInfo holding the market
 * name, model and code name goes to onDeviceInfoReceived.
 */
package com.telnovo.full.activities.splash_activity;

import com.jaredrummler.android.device.DeviceName;

import com.telnovo.full.models.DeviceInfo;

class DeviceInfoCallback implements DeviceName.Callback {
    final SplashInteractor interactor;

    DeviceInfoCallback(SplashInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onFinished(DeviceName.DeviceInfo deviceInfo, Exception e) {
        if (e != null) {
            interactor.listener.onError(e);
        } else {
            String marketName = deviceInfo.marketName;
            String model = deviceInfo.model;
            String codeName = deviceInfo.codename;

            DeviceInfo info = new DeviceInfo();
            info.setMarketName(marketName);
            info.setModel(model);
            info.setCodeName(codeName);
            interactor.listener.onDeviceInfoReceived(info);
        }
    }
}
