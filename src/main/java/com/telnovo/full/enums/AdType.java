/*
 * Ad kinds, each carrying a text label that getId returns.
 */
package com.telnovo.full.enums;

public enum AdType {
    VIDEO("video"),
    REWARDED_VIDEO("rewardedVideo"),
    INTERSTITIAL_VIDEO("Interstitial video"),
    BANNER("Banner");

    String label;

    AdType(String label) {
        this.label = label;
    }

    /**
     * Returns the label, not the constant's name: INTERSTITIAL_VIDEO gives "Interstitial video".
     */
    public String getId() {
        return label;
    }
}
