/*
 * Posted 1 s after an impact, it clears the free-fall start and lastImpactTime, closing the impact
 * window, and logs the release.
 */
package com.telnovo.full.services;

class ImpactReleaseTask implements Runnable {
    private final DetectFallService service;

    ImpactReleaseTask(DetectFallService detectFallService) {
        service = detectFallService;
    }

    @Override
    public void run() {
        service.freeFallStartTime = 0;
        service.lastImpactTime = 0;
        service.debugLog += "|Impact release";

    }
}
