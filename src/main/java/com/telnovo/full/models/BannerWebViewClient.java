/*
 * Only the load of the ad's own URL, compared exactly with adPlacement.getVal(), moves the WebView
 * into the ad's container. Every other page finish goes straight to the interstitial client's
 * handling.
 */
package com.telnovo.full.models;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.telnovo.full.models.adunits.ItemDetail;

/**
 * WebViewClient for a web banner: the interstitial client's link handling, and when the ad page has
 * loaded the WebView is put into the ad's container before the listener hears of the load.
 */
public class BannerWebViewClient extends InterstitialWebViewClient {
    private final WebView webView;
    private final ItemDetail adPlacement;
    private final AdConfig adConfig;

    public BannerWebViewClient(Context context, WebView webView, ItemDetail adPlacement, AdConfig adConfig) {
        super(context, webView, adPlacement, adConfig.getListener());
        this.webView = webView;
        this.adPlacement = adPlacement;
        this.adConfig = adConfig;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (url.equals(adPlacement.getVal())) {
            ViewGroup container = adConfig.getContainer();
            // Skipped when there is no container or the WebView is already in it, so a repeated
            // finish does not add it again.
            if (container != null && webView.getParent() != container) {
                // A view can have only one parent, so it is detached first; otherwise addView
                // would throw IllegalStateException.
                if (webView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                container.removeAllViews();
                container.addView(webView);
            }
        }
        super.onPageFinished(view, url);
    }
}
