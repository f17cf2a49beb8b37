/*
 * Kinds of violation an event report carries; ReportEventTask logs only UBER_FREQUENT_REQUEST and
 * AUTO_CLICK, ignoring the rest.
 */
package com.smaato.soma.bannervalidation;

public enum ReportEvent {
    UBER_FREQUENT_REQUEST,
    AUTO_CLICK,
    BANNER_OFF_SCREEN,
    BANNER_DIMENSION,
    BANNER_OVERLAP,
    AUTO_REDIRECT,
    AUTO_OPEN,
    AUTO_DOWNLOAD,
    AUTO_EXPAND,
    AUTO_RESIZE,
    POP_UP,
    AUTO_PLAY,
    SOMAAdViolationSSLBeacon,
    SOMAAdViolationSSLBeaconHTTPRedirect;
}
