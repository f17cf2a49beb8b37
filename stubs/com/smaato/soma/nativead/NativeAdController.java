// Stand-in for Smaato SOMA (9.x) NativeAdController: holds one native ad's state for the SDK's
// native helpers (NativeLoadTask, ImageLoadTask, ClickTask, the touch listeners, ListenerNotifier).
// Smaato's click and Moat's measurement servers can't be reached here, so tracking is logged.
// When nothing is loading any more, the ad listener is told on the main thread.
package com.smaato.soma.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.moat.analytics.mobile.sma.NativeDisplayTracker;
import com.smaato.soma.AdDownloader;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.ErrorCode;
import com.smaato.soma.ReceivedBanner;
import com.smaato.soma.debug.DebugCategory;
import com.smaato.soma.debug.Debugger;
import com.smaato.soma.debug.LogMessage;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class NativeAdController {
    final Context context;
    private final AtomicInteger pendingImageCount = new AtomicInteger();
    private View adView;
    private ImageView mainImageView;
    private NativeAdTypeListener nativeAdTypeListener;
    AdListenerInterface adListener;
    AdDownloader adDownloader;
    ReceivedBanner receivedBanner;
    NativeAd nativeAd;
    NativeType nativeType;
    String sessionId;
    boolean loading;

    public NativeAdController(Context context) {
        this.context = context;
    }

    AtomicInteger getPendingImageCount() {
        return pendingImageCount;
    }

    View getAdView() {
        return adView;
    }

    NativeAdTypeListener getNativeAdTypeListener() {
        return nativeAdTypeListener;
    }

    boolean hasMediationAd(NativeAd ad) {
        return ad != null && ad.getMediationAd() != null;
    }

    void bindNativeType(NativeAd ad) {
        if (mainImageView != null && ad != null) {
            new ImageLoadTask(this, mainImageView).execute(ad.getMainImageUrl());
        }
    }

    void bindAllTypes(ReceivedBanner response) {
        bindNativeType(response.getNativeAd());
    }

    void checkLoadingComplete() {
        if (!loading && pendingImageCount.get() == 0 && adListener != null) {
            new Handler(Looper.getMainLooper()).post(new ListenerNotifier(this));
        }
    }

    void trackClick(List<String> clickTrackers) {
        if (clickTrackers != null) {
            for (String tracker : clickTrackers) {
                Debugger.log(new LogMessage("NATIVE", "click tracker " + tracker, 1, DebugCategory.DEBUG));
            }
        }
    }

    void trackInteraction(NativeDisplayTracker.MoatUserInteractionType type) {
        Debugger.log(new LogMessage("NATIVE", "interaction " + type, 1, DebugCategory.DEBUG));
    }

    public enum NativeType {
        ALL
    }

    /** Told when a native response can't be bound. */
    public interface NativeAdTypeListener {
        void onError(ErrorCode errorCode, String message);
    }

    /** Opens the click-through URL of a tapped asset and tracks the click (ClickTask). */
    class CommonOnClickListener implements View.OnClickListener {
        final NativeAdController owner = NativeAdController.this;
        final String clickUrl;
        final List<String> clickTrackers;

        CommonOnClickListener(String clickUrl, List<String> clickTrackers) {
            this.clickUrl = clickUrl;
            this.clickTrackers = clickTrackers;
        }

        @Override
        public void onClick(View view) {
            new ClickTask(this).execute();
        }
    }
}
