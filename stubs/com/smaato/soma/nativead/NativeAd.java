// Stand-in for Smaato SOMA (9.x) native ad data: the main image of a native ad and the mediation
// network's ad behind it, if any.
package com.smaato.soma.nativead;

import android.view.View;

public class NativeAd {
    private final String mainImageUrl;
    private MediationAd mediationAd;

    public NativeAd(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    String getMainImageUrl() {
        return mainImageUrl;
    }

    public MediationAd getMediationAd() {
        return mediationAd;
    }

    public void setMediationAd(MediationAd mediationAd) {
        this.mediationAd = mediationAd;
    }

    /** A mediated network's native ad, which tracks its own view. */
    public interface MediationAd {
        void registerViewForInteraction(View view);

        void unregisterView();
    }
}
