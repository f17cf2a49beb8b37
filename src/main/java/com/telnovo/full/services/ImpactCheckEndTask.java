/*
 * When run, it clears the service's impactCheckActive flag directly and only then calls
 * sendSensorData, so sending sees the check as ended.
 */
package com.telnovo.full.services;

/**
 * Runs 3 s after an impact check starts. It ends the check and uploads the buffers.
 */
class ImpactCheckEndTask implements Runnable {
    private final DetectFallService service;
    ImpactCheckEndTask(DetectFallService detectFallService) {
        service = detectFallService;
    }

    @Override
    public void run() {
        service.impactCheckActive = false;
        service.sendSensorData();
    }
}
