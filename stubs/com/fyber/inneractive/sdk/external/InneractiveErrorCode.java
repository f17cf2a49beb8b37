// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) InneractiveErrorCode: why a request failed.
package com.fyber.inneractive.sdk.external;

public enum InneractiveErrorCode {
    NO_FILL
}
