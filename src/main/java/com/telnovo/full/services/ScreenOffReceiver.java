/*
 * DetectFallService registers this receiver for screen-off. Each screen-off queues a runnable
 * that, 60 s later, unregisters the service's accelerometer listener and registers it again at the
 * fastest rate. It works on the service's sensorManager directly.
 */
package com.telnovo.full.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;

import com.telnovo.full.utils.sensor.SensorListeners;

class ScreenOffReceiver extends BroadcastReceiver {
    private final DetectFallService service;
    // The service clears it when it stops, so no re-registration outlives the service.
    final Handler handler = new Handler();

    ScreenOffReceiver(DetectFallService detectFallService) {
        service = detectFallService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction() == null || !intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            return;
        }

        Runnable runnable = () -> {

            // Force restart detection
            SensorListeners.unregisterSensorListener(service.sensorManager, service, service.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
            SensorListeners.registerSensorListener(service.sensorManager, service, service.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_FASTEST);
        };
        // Each broadcast queues its own runnable, so several screen-offs within a minute cause
        // several restarts.
        handler.postDelayed(runnable, 60 * 1000);
    }
}
