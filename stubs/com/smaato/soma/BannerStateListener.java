// Stand-in for Smaato SOMA (9.x) BannerStateListener: the banner's landing page opens and closes.
package com.smaato.soma;

public interface BannerStateListener {
    void onWillOpenLandingPage(BaseView banner);

    void onWillCloseLandingPage(BaseView banner);
}
