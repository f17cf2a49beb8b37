// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) VastEventType: VAST events the SDK reports.
package com.fyber.inneractive.sdk.events;

public enum VastEventType {
    VAST_EVENT_COMPANION_CLICKED
}
