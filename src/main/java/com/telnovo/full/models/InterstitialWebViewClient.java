/*
 * Sends link clicks inside an ad's WebView out of the app and reports ad events to a listener.
 * Both shouldOverrideUrlLoading overloads pass the address to handleUri: market links go to a
 * store app or the Play web page, http and https links open in an external browser, and other
 * schemes stay in the WebView. onPageFinished signals a loaded ad only when the finished URL
 * equals the placement's value.
 */
package com.telnovo.full.models;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telnovo.full.ads.AdManager;
import com.telnovo.full.models.adunits.ItemDetail;
import com.telnovo.full.utils.DebugLog;
import com.telnovo.full.utils.ErrorReporter;

import java.util.List;

public class InterstitialWebViewClient extends WebViewClient {
    private Context context;
    private ItemDetail adPlacement;
    private WebView webView;

    private AdManager.MyAdListener listener;

    public InterstitialWebViewClient(Context context, WebView webView, ItemDetail adPlacement, AdManager.MyAdListener listener) {
        this.context = context;
        this.adPlacement = adPlacement;
        this.webView = webView;
        this.listener = listener;

    }

    private boolean handleUri(final Uri uri) {
        DebugLog.info("handleUri", "Uri =" + uri);
        uri.getHost();
        final String scheme = uri.getScheme();
        if (scheme.equals("market")) {
            // Launch the Google Play app
            try {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                marketIntent.setData(uri);
                context.startActivity(marketIntent);
                return true;
            } catch (ActivityNotFoundException anfe) {
                Intent openHttpsIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/" +
                                uri.getHost() + "?" + uri.getQuery()));
                context.startActivity(openHttpsIntent);
                return true;
            }
        } else if (scheme.equals("http") || scheme.equals("https")) {
            String goodBrowserPackageName = null;
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                // Lists every activity that can view the URI, so that a specific browser package
                // can be picked.
                List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
                // Check if there are browsers
                if (resolveInfoList != null) {
                    for (ResolveInfo resolveInfo : resolveInfoList) {
                        if (resolveInfo != null && resolveInfo.activityInfo != null && resolveInfo.activityInfo.packageName != null) {
                            //Prefer Chrome Browser
                            goodBrowserPackageName = resolveInfo.activityInfo.packageName;
                            // The loop keeps the last package it sees but stops at the first whose
                            // name contains chrome; if the list is empty, the package stays null
                            // and the system chooses the app.
                            if (goodBrowserPackageName.contains("chrome")) {
                                break;
                            }
                        }
                    }
                }
                Intent anotherOpenBrowserOverride = new Intent();
                if (goodBrowserPackageName != null) {
                    anotherOpenBrowserOverride.setPackage(goodBrowserPackageName);
                }
                anotherOpenBrowserOverride.setAction(Intent.ACTION_VIEW);
                // FLAG_ACTIVITY_NO_HISTORY keeps the browser activity out of the history stack
                // once the user leaves it.
                anotherOpenBrowserOverride.setFlags(anotherOpenBrowserOverride.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                anotherOpenBrowserOverride.setData(uri);
                context.startActivity(anotherOpenBrowserOverride);
                // Only this path calls onAdLeftApplication; the fallback below opens the browser
                // without telling the listener.
                listener.onAdLeftApplication();

                return true;
            } catch (Exception ex) {
                // If the targeted launch throws, for example because the chosen package cannot
                // take the intent, the same intent is retried without a package so the system
                // resolves it.
                try {
                    Intent openBrowserOverride = new Intent();
                    openBrowserOverride.setAction(Intent.ACTION_VIEW);
                    openBrowserOverride.setFlags(openBrowserOverride.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                    openBrowserOverride.setData(uri);
                    context.startActivity(openBrowserOverride);
                    return true;
                } catch (Exception x) {
                    // The exception reported is the first one, not the fallback's. The listener
                    // then gets onAdFailed, and returning false lets the WebView load the URL
                    // itself.
                    ErrorReporter.report(ex);
                    listener.onAdFailed();
                    return false;
                }

            }
        }
        // Schemes other than market, http and https return false, so the WebView loads them in
        // place.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // onAdLoaded fires only on an exact string match with the placement value, so a page that
        // redirects to another address finishes without it.
        if (url.equals(adPlacement.getVal())) {
            DebugLog.debug("adView", "onAdLoaded");
            listener.onAdLoaded();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        return handleUri(uri);
    }

    /**
     * From API 24, WebView calls this overload with a WebResourceRequest; the String overload
     * covers older versions.
     */
    @TargetApi(24)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri url = request.getUrl();
        return handleUri(url);
    }

}
