// Stand-in for Smaato SOMA (9.x) Interstitial: Smaato's ad server can't be reached here. Its
// InterstitialBannerView loads as a BaseView does; as the SDK does, onReadyToShow or
// onFailedToLoadAd follow on the main thread. show() of a ready ad puts the view full screen
// (onWillShow); a tap on it opens the landing page (onWillOpenLandingPage), its close button ends
// it (onWillClose).
package com.smaato.soma.interstitial;

import android.content.Context;

import com.smaato.soma.AdSettings;
import com.smaato.soma.BannerStateListener;
import com.smaato.soma.BaseView;
import com.smaato.soma.UserSettings;
import com.smaato.soma.bannerutilities.constant.BannerStatus;

import placeholder.AdPlaceholder;

public class Interstitial {
    private final Context context;
    private final InterstitialBannerView bannerView;
    private InterstitialAdListener listener;
    private boolean ready;

    public Interstitial(Context context) {
        this.context = context;
        this.bannerView = new InterstitialBannerView(context);
        bannerView.addAdListener((downloader, banner) -> {
            ready = banner.getStatus() == BannerStatus.SUCCESS;
            if (listener == null) {
                return;
            }
            if (ready) {
                listener.onReadyToShow();
            } else {
                listener.onFailedToLoadAd();
            }
        });
        bannerView.setBannerStateListener(new BannerStateListener() {
            @Override
            public void onWillOpenLandingPage(BaseView banner) {
                if (listener != null) {
                    listener.onWillOpenLandingPage();
                }
            }

            @Override
            public void onWillCloseLandingPage(BaseView banner) {
            }
        });
    }

    public AdSettings getAdSettings() {
        return bannerView.getAdSettings();
    }

    public UserSettings getUserSettings() {
        return bannerView.getUserSettings();
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void asyncLoadNewBanner() {
        bannerView.asyncLoadNewBanner();
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        AdPlaceholder.showFullScreen(context, bannerView, () -> {
            if (listener != null) {
                listener.onWillShow();
            }
        }, () -> {
            if (listener != null) {
                listener.onWillClose();
            }
        });
    }
}
