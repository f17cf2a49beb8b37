// Stand-in for Unity Ads (unity-ads 3.x) UnityAds: only the finish states of a shown ad.
package com.unity3d.ads;

public final class UnityAds {
    private UnityAds() {
    }

    /**
     * Unity Ads also has a SKIPPED finish state, which this stub lacks.
     */
    public enum FinishState {
        ERROR,
        COMPLETED
    }
}
