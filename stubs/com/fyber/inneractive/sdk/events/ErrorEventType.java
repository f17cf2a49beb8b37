// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) ErrorEventType: error events the SDK reports.
package com.fyber.inneractive.sdk.events;

public enum ErrorEventType {
    NATIVE_ERROR_NO_VALID_URLS_FOR_CLICK,
    NATIVE_ERROR_SOME_INVALID_URLS_FOR_PROCESSED_CLICK
}
