// Stand-in for Google Mobile Ads (AdMob, play-services-ads 19.x) AdSize: width and height in dp,
// FULL_WIDTH and AUTO_HEIGHT as the SDK's markers.
package com.google.android.gms.ads;

public final class AdSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, AUTO_HEIGHT);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Height in dp; AUTO_HEIGHT is the phone banner height, 50 dp. */
    int getHeightDp() {
        // The SDK's auto height is 32, 50 or 90 dp instead.
        return height == AUTO_HEIGHT ? 50 : height;
    }
}
