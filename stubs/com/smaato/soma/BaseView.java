// Stand-in for Smaato SOMA (9.x) BaseView: the view a Smaato banner is shown in. Smaato's ad server
// can't be reached here; asyncLoadNewBanner asks AdDownloader, and a received ad is AdPlaceholder's
// banner. Every AdListenerInterface is told of the answer. Once a loaded banner is on screen it
// goes through BannerValidator, as the SDK checks its banners; a tap is checked for auto-clicks,
// recorded, and opens the landing page (onWillOpenLandingPage).
package com.smaato.soma;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smaato.soma.bannervalidation.BannerValidator;
import com.smaato.soma.bannerutilities.constant.BannerStatus;

import java.util.ArrayList;
import java.util.List;

import placeholder.AdPlaceholder;

public class BaseView extends RelativeLayout {
    private final AdSettings adSettings = new AdSettings();
    private final UserSettings userSettings = new UserSettings();
    private final List<AdListenerInterface> adListeners = new ArrayList<>();
    private BannerStateListener bannerStateListener;
    private boolean validationPending;

    public BaseView(Context context) {
        super(context);
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public UserSettings getUserSettings() {
        return userSettings;
    }

    public void addAdListener(AdListenerInterface listener) {
        adListeners.add(listener);
    }

    public void setBannerStateListener(BannerStateListener listener) {
        this.bannerStateListener = listener;
    }

    public void asyncLoadNewBanner() {
        new AdDownloader().asyncLoadNewBanner(adSettings, (downloader, banner) -> {
            if (banner.getStatus() == BannerStatus.SUCCESS) {
                showPlaceholder();
            }
            for (AdListenerInterface listener : new ArrayList<>(adListeners)) {
                listener.onReceiveAd(downloader, banner);
            }
        });
    }

    private void showPlaceholder() {
        removeAllViews();
        TextView placeholder = AdPlaceholder.banner(getContext(), () -> {
            BannerValidator.getInstance().checkAutoClick();
            BannerValidator.getInstance().recordClick();
            if (bannerStateListener != null) {
                bannerStateListener.onWillOpenLandingPage(this);
            }
        });
        placeholder.setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        validationPending = true;
        if (isAttachedToWindow()) {
            onAttachedToWindow();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (validationPending) {
            validationPending = false;
            BannerValidator.getInstance().validate(this);
        }
    }
}
