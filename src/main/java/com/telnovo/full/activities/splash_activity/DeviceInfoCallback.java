package com.telnovo.full.activities.splash_activity;

import c.g.a.a.b_2;

import com.telnovo.full.models.DeviceInfo;

/**
 * Forwards an error to the view as is. Otherwise market name, model and code name are copied into
 * a DeviceInfo for the view.
 */
class DeviceInfoCallback implements b_2.Callback {
    final SplashPresenter presenter;

    DeviceInfoCallback(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2.DeviceInfo deviceInfo, Exception e) {
        if (e != null) {
            presenter.view.onError(e);
        } else {
            String imei = deviceInfo.a;
            String marketName = deviceInfo.b;
            String model = deviceInfo.d;
            String codeName = deviceInfo.c_3;
            deviceInfo.a();

            DeviceInfo info = new DeviceInfo();
            info.setMarketName(marketName);
            info.setModel(model);
            info.setCodeName(codeName);
            presenter.view.onDeviceInfoReceived(info);
        }
    }
}
