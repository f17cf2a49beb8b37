// Stand-in for Smaato SOMA (9.x) InterstitialBannerView: the BaseView an interstitial is shown in.
package com.smaato.soma.interstitial;

import android.content.Context;

import com.smaato.soma.BaseView;

public class InterstitialBannerView extends BaseView {
    public InterstitialBannerView(Context context) {
        super(context);
    }
}
