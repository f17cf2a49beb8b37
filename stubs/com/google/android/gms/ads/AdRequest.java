// Stand-in for Google Mobile Ads (AdMob, play-services-ads 19.x) AdRequest: its servers can't be
// reached here. A request carries nothing; the stand-in ad views answer it with a placeholder.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
