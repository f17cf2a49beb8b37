// Stand-in for MoPub (mopub-sdk 5.x) MoPubErrorCode: why a load failed.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    MISSING_AD_UNIT_ID
}
