/*
 * The service's timer runs this check every 2 minutes using lastSensorTime. After 10 minutes
 * without events it posts a Pushwoosh "Sensor off" event, and after 2 minutes it briefly wakes the
 * screen.
 */
package com.telnovo.full.services;

import android.content.Context;
import android.os.PowerManager;

import com.pushwoosh.inapp.PushwooshInApp;

import java.util.TimerTask;

class SensorWatchdogTask extends TimerTask {
    private final DetectFallService service;

    SensorWatchdogTask(DetectFallService detectFallService) {
        service = detectFallService;
    }

    @Override
    public void run() {

        // The zero check skips this event until a first sample has arrived.
        if (service.lastSensorTime > 0 &&
                (System.currentTimeMillis() - service.lastSensorTime) > 1000 * 60 * 10) {
            PushwooshInApp.getInstance().postEvent("Sensor off");
        }

        // Last sensor event was some time ago: briefly wake the device
        if ((System.currentTimeMillis() - service.lastSensorTime) > 1000 * 60 * 2) {
            PowerManager powerManager = (PowerManager) service.getSystemService(Context.POWER_SERVICE);
            // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired, and the lock is
            // released at once.
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK|PowerManager.ACQUIRE_CAUSES_WAKEUP, "fallDetection:DetectFallTag");
            wakeLock.acquire();
            wakeLock.release();
        }
    }
}
