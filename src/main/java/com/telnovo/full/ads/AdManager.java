/*
 * Chooses, loads and shows banner, icon and full-screen ads across several ad SDKs from one shared
 * instance. Callers hand over the server placements with setPlacements, then call showAd for a
 * banner or icon, or showInterstitial or showOfferWall for a full-screen ad. selectPlacement keeps
 * the placements whose name equals the requested AdName and picks one weighted by rank,
 * getNetworkType maps its network string onto AdNetworkType, and a switch sends it to a
 * per-network loader; most failures, and placements with no network, drop to an AdMob banner or
 * interstitial. Interstitial loaders return an RxJava Single whose SDK work runs on the UI thread.
 * subscribeLoad keeps at most one such subscription in disposable, disposing the previous one
 * first. Listener classes get this instance back so they can reuse helpers such as
 * showBannerInGroup, showProgress and loadAdMobInterstitialByName.
 */
package com.telnovo.full.ads;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.facebook.ads.InterstitialAd;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.enums.AdType;
import com.telnovo.full.models.BannerWebViewClient;
import com.telnovo.full.models.InterstitialWebViewClient;
import com.telnovo.full.models.AdConfig;
import com.telnovo.full.models.adunits.ItemDetail;
import com.telnovo.full.models.adunits.ImageLink;
import com.telnovo.full.utils.ActivityUtils;
import com.telnovo.full.utils.DebugLog;
import com.telnovo.full.utils.DialogUtils;
import com.telnovo.full.utils.ErrorReporter;
import com.telnovo.full.utils.NetworkUtils;
import com.telnovo.full.utils.RandomUtils;
import com.telnovo.full.utils.device.DensityUtils;
import com.unity3d.services.monetization.IUnityMonetizationListener;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Singleton reached through getInstance. The constructor is private, so placements and disposable
 * are shared by every caller in the process.
 */
public class AdManager {
    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static AdManager instance;
    /**
     * Publisher id sent to Smaato by both loadSmaatoBanner and loadSmaatoInterstitial in release
     * builds. Debug builds send 0 for the publisher id and the adspace id instead.
     */
    private static long smaatoPublisherId = 1100041099;
    /**
     * Subscription for the current interstitial load. subscribeLoad replaces it and
     * disposeSubscription disposes and clears it, so at most one load chain is held at a time.
     */
    private Disposable disposable;
    /**
     * Server-side placement list, null until setPlacements is called. While null, showAd falls
     * back to the built-in home icons or the default banner, and showInterstitial falls back to
     * the name-based AdMob interstitial.
     */
    private List<ItemDetail> placements;

    private AdManager() {
    }

    /**
     * Synchronized so that two threads calling at first use cannot each build their own instance
     * and split the shared state.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Gives a config without a listener an IconListener, so the banner and icon paths that call
     * adConfig.getListener() later have something to call. A listener that is already set is kept,
     * and a null config is skipped.
     */
    private void attachCallback(AdConfig adConfig) {
        if (adConfig != null && adConfig.getListener() == null) {
            adConfig.setListener(new IconListener(this));
        }
    }

    /**
     * Dispatches a banner or icon request for the chosen placement. A null placement or null
     * network goes to createDefaultAd. getNetworkType maps an unknown network string to ADMOB, so
     * such a placement reaches createAdMobBannerForPlacement. The default branch is reached only
     * by the interstitial-only types UNITY and TAPJOY. The Views the create methods return are
     * dropped here, so banners reach the screen only through their listeners.
     */
    private void showAdForNetwork(Context context, ItemDetail placement, final AdConfig adConfig) {
        if (placement == null || placement.getNetwork() == null) {
            createDefaultAd(context, adConfig);
            return;
        }
        switch (getNetworkType(placement)) {
            case ADMOB:
                createAdMobBannerForPlacement(context, placement, adConfig);
                break;
            case MO_PUB:
                showMoPubBanner(context, placement, adConfig);
                break;
            case WEB_VIEW:
                loadWebViewBanner(context, placement, adConfig);
                break;
            case FYBER:
                loadFyberSpot(context, placement, adConfig);
                break;
            case APPNEXT:
                createAppnextBanner(context, placement, adConfig);
                break;
            case SMAATO:
                loadSmaatoBanner(context, placement, adConfig);
                break;
            case APPLOVIN:
                createAppLovinBanner(context, placement, adConfig);
                break;
            case FACEBOOK:
                createFacebookBanner(context, placement, adConfig);
                break;
            case ICON:
                loadIconAd(context, placement, adConfig);
                break;
            default:
                createDefaultAd(context, adConfig);
        }
    }

    /**
     * Works with a null placement, which gives a smart banner. adConfig is dereferenced for the
     * analytics label, so it must be non-null.
     */
    final View createAdMobBanner(Context context, final ItemDetail placement, final AdConfig adConfig) {
        final AdView adView = new AdView(context);
        // Debug and release builds each use a fixed unit id here. The placement value is never
        // read for the id, unlike in createAdMobBannerForPlacement.
        if (App.isDebugBuild) {
            adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
        } else {
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
        }
        // Size priority: an aspect ratio in the config comes first, then the placement's "WxH"
        // size, then a smart banner.
        if (adConfig != null && adConfig.getAspectRatio() != null) {
            // The aspect ratio is used as a full-width banner height in dp after truncation to
            // int. For example, 90.7 gives a height of 90.
            AdSize adSize = new AdSize(AdSize.FULL_WIDTH, adConfig.getAspectRatio().intValue());
            adView.setAdSize(adSize);
        } else if (placement != null && placement.getSize() != null) {
            float adHeightRatio = getAdHeightRatio(context, placement);

            // getAdHeightRatio returns exactly 1 when the display or the size string cannot be
            // read. 1 is therefore taken as "no usable size", and the code falls back to a smart
            // banner.
            if (adHeightRatio != 1) {
                AdSize adSize = new AdSize(AdSize.FULL_WIDTH, (int) adHeightRatio);
                adView.setAdSize(adSize);
            } else {
                adView.setAdSize(AdSize.SMART_BANNER);
            }
        } else {
            adView.setAdSize(AdSize.SMART_BANNER);
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load event is logged before the request, so it is counted whether or not the ad
        // arrives. Its label is the zone name plus "_admob".
        App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action), adConfig.getAdName().zoneName + "_admob",
                App.getInstance().getResources().getString(R.string.ga_ev_ad_load));
        adView.loadAd(adRequest);
        adView.setAdListener(new AdMobListener(this, adConfig, context, adView));
        return adView;
    }

    private View createFacebookBanner(Context context, ItemDetail placement, AdConfig adConfig) {
        // Height choice: any aspect ratio picks the 90 dp preset whatever its value. A parsed
        // placement size gives a custom size: screen width in dp by the truncated ratio height.
        // Anything else gives the 50 dp preset. Both adConfig and placement must be non-null.
        com.facebook.ads.AdSize facebookBannerSizeType = com.facebook.ads.AdSize.BANNER_HEIGHT_50;
        if (adConfig.getAspectRatio() != null) {
            facebookBannerSizeType = com.facebook.ads.AdSize.BANNER_HEIGHT_90;
        } else if (placement.getSize() != null) {
            if (getAdHeightRatio(context, placement) != 1) {
                // For a "320x50" placement on a 360 dp wide screen, the custom size is 360 by 56,
                // since 360 / 6.4 = 56.25 is truncated.
                facebookBannerSizeType = new com.facebook.ads.AdSize(getScreenWidthDp(context), (int) getAdHeightRatio(context, placement));
            } else {
                facebookBannerSizeType = com.facebook.ads.AdSize.BANNER_HEIGHT_50;
            }
        } else {
            facebookBannerSizeType = com.facebook.ads.AdSize.BANNER_HEIGHT_50;
        }
        // The placement value is passed as the network's placement id.
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, placement.getVal(), facebookBannerSizeType);
        // FacebookBannerListener receives the view and the config. The View returned below is
        // ignored by showAdForNetwork.
        adView.setAdListener(new FacebookBannerListener(this, placement, context, adConfig, adView));
        adView.loadAd();
        App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action), placement.getName() + "_" + placement.getNetwork(),
                App.getInstance().getResources().getString(R.string.ga_ev_ad_load));
        return adView;
    }

    /**
     * Returns null. The loaded banner is delivered through InneractiveBannerRequestListener, not
     * through the return value.
     */
    private View loadFyberSpot(Context context, ItemDetail placement, AdConfig adConfig) {
        // Each call creates a new spot, with a view (banner) unit controller attached before the
        // request is made.
        InneractiveAdSpot adSpot = InneractiveAdSpotManager.get().createSpot();
        InneractiveAdViewUnitController adViewUnitController = new InneractiveAdViewUnitController();
        adSpot.addUnitController(adViewUnitController);
        // The placement value is used as the spot id of the request.
        InneractiveAdRequest request = new InneractiveAdRequest(placement.getVal());
        App.logEvent(App.getAppContext().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getAppContext().getResources().getString(R.string.ga_ev_cat_app_action), placement.getName() + "_" + placement.getNetwork(),
                App.getAppContext().getResources().getString(R.string.ga_ev_ad_load));
        adSpot.requestAd(request);
        adSpot.setRequestListener(new InneractiveBannerRequestListener(this, adSpot, placement, adConfig, context));
        return null;
    }

    /**
     * The placement value must be JSON for an ImageLink. A null parse result is reported as
     * onAdFailed, and adConfig must already have a listener.
     */
    private View loadIconAd(Context context, ItemDetail placement, AdConfig adConfig) {
        // Gson returns null for a null or empty JSON string, and that case goes to onAdFailed.
        // Malformed JSON throws from fromJson instead.
        ImageLink imageLink = App.getInstance().getGson().fromJson(placement.getVal(), ImageLink.class);
        if (imageLink != null) {
            adConfig.getListener().onIconLoaded(imageLink);
        } else {
            adConfig.getListener().onAdFailed();
        }
        return null;
    }

    /**
     * Autorefresh is on, so the view goes on requesting ads after the first load. The placement
     * value is the ad unit id, and testing mode follows the build type.
     */
    private void showMoPubBanner(Context context, ItemDetail placement, final AdConfig adConfig) {
        MoPubView moPubView = new MoPubView(context);
        moPubView.setTesting(App.isDebugBuild);
        moPubView.setAutorefreshEnabled(true);
        moPubView.setAdUnitId(placement.getVal());
        moPubView.setBannerAdListener(new MoPubBannerListener(this, context, moPubView, adConfig, placement));
        App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action), placement.getName() + "_" + placement.getNetwork(),
                App.getInstance().getResources().getString(R.string.ga_ev_ad_load));
        moPubView.loadAd();
    }

    /**
     * Debug builds send 0 for both ids. Release builds need a numeric placement value. If
     * Long.valueOf cannot parse it, which includes null, the request goes to createDefaultAd
     * before anything is loaded or logged.
     */
    private void loadSmaatoBanner(Context context, ItemDetail placement, final AdConfig adConfig) {
        final com.smaato.soma.BannerView banner = new com.smaato.soma.BannerView(context);
        if (App.isDebugBuild) {
            banner.getAdSettings().setPublisherId(0L);
            banner.getAdSettings().setAdspaceId(0L);
        } else {
            banner.getAdSettings().setPublisherId(smaatoPublisherId);
            try {
                banner.getAdSettings().setAdspaceId(Long.valueOf(placement.getVal()));
            } catch (Exception e) {
                createDefaultAd(context, adConfig);
                return;
            }
        }
        banner.getUserSettings().setuserProfileEnabled(true);
        banner.asyncLoadNewBanner();
        App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action), placement.getName() + "_" + placement.getNetwork(),
                App.getInstance().getResources().getString(R.string.ga_ev_ad_load));
        // Load results arrive here. On ERROR a failure is logged and the request falls back to
        // createAdMobBanner with the same placement and config; that method ignores the placement
        // for the unit id. Any other status puts the banner into the config's container and calls
        // onAdLoaded on the config listener.
        banner.addAdListener((adDownloader, processingResult) -> {
            if (processingResult.getStatus() == com.smaato.soma.bannerutilities.constant.BannerStatus.ERROR) {
                DebugLog.debug("adView", "onError");
                App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                        App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action), placement.getName() + "_" + placement.getNetwork(),
                        App.getInstance().getResources().getString(R.string.ga_ev_ad_failure));
                createAdMobBanner(context, placement, adConfig);
            } else {
                showBannerInGroup(context, banner, adConfig.getContainer());
                DebugLog.debug("adView", "onAdLoaded smaato");
                App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                        App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action), placement.getName() + "_" + placement.getNetwork(),
                        App.getInstance().getResources().getString(R.string.ga_ev_ad_success));
                adConfig.getListener().onAdLoaded();
            }
        });
        // Banner state changes go to SmaatoBannerStateListener, apart from the load results
        // handled above.
        banner.setBannerStateListener(new SmaatoBannerStateListener(this, adConfig));
    }

    /**
     * Loads the placement value as a URL into a JavaScript-enabled WebView at full width. The
     * height is the getAdHeightRatio value in dp, or the default height resource when no size is
     * given or it cannot be parsed. Any exception is only reported, and the config listener is not
     * told.
     */
    private void loadWebViewBanner(final Context context, ItemDetail placement, final AdConfig adConfig) {
        try {
            final WebView myWebView = new WebView(context);
            myWebView.getSettings().setJavaScriptEnabled(true);
            ViewGroup.LayoutParams layoutParams;
            if (placement.getSize() != null) {
                float adHeightRatio = getAdHeightRatio(context, placement);

                // A "320x50" size on a 360 dp wide screen gives a height of 56.25 dp, which
                // DensityUtils then converts to pixels.
                if (adHeightRatio != 1) {
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            DensityUtils.dpToPx(adHeightRatio));
                } else {
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            DensityUtils.dpToPx(App.getInstance().getResources().getInteger(R.integer.web_view_banner_default_height)));
                }
            } else {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtils.dpToPx(App.getInstance().getResources().getInteger(R.integer.web_view_banner_default_height)));
            }
            myWebView.setLayoutParams(layoutParams);
            // BannerWebViewClient receives the WebView, the placement and the config, so page
            // events for this banner are handled there.
            myWebView.setWebViewClient(new BannerWebViewClient(context, myWebView, placement, adConfig));
            myWebView.loadUrl(placement.getVal());
            App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                    App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action), placement.getName() + "_" + placement.getNetwork(),
                    App.getInstance().getResources().getString(R.string.ga_ev_ad_load));
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Any aspect ratio selects the larger banner preset. The placement's size string is not read
     * at all here.
     */
    private View createAppnextBanner(Context context, ItemDetail placement, final AdConfig adConfig) {
        BannerView bannerView = new BannerView(context);
        bannerView.setPlacementId(placement.getVal());
        if (adConfig.getAspectRatio() != null) {
            bannerView.setBannerSize(BannerSize.LARGE_BANNER);
        } else {
            bannerView.setBannerSize(BannerSize.BANNER);
        }
        bannerView.setBannerListener(new AppnextBannerListener(this, adConfig, placement, context, bannerView));
        BannerAdRequest bannerAdRequest = new BannerAdRequest();
        bannerView.loadAd(bannerAdRequest);
        App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action), placement.getName() + "_" + placement.getNetwork(),
                App.getInstance().getResources().getString(R.string.ga_ev_ad_load));
        return bannerView;
    }


    /**
     * Dismisses the logo dialog with no delay. This happens only when the context is an Activity
     * that ActivityUtils reports as valid. Callers must pass an AppCompatActivity, since any other
     * Activity fails the cast.
     */
    void clearActivityDialog(Context context) {
        if (context instanceof Activity) {
            final AppCompatActivity activity = (AppCompatActivity) context;

            if (ActivityUtils.isActivityValid(activity)) {
                DialogUtils.dismissLogoDialogAfterDelay(activity, 0);
            }
        }
    }

    /**
     * Builds a fixed icon (drawable, title and store link) for HOME_ICON_1 or HOME_ICON_2 and
     * passes it to the config listener, which must be set. Any other name does nothing, so its
     * caller is never notified.
     */
    private void showDefaultHomeIcons(AdConfig adConfig) {
        DebugLog.debug("jdoe", "getDefaultHomeIcons");
        if (adConfig.getAdName() == AdName.HOME_ICON_1) {
            DebugLog.debug("jdoe", "getDefaultHomeIcons " + AdName.HOME_ICON_1.name());
            ImageLink imageLink = new ImageLink();
            imageLink.setDrawable(App.getAppContext().getResources().getDrawable(R.drawable.booster_cleaner));
            imageLink.setTitle(App.getAppContext().getResources().getString(R.string.booster_cleaner_home));
            imageLink.setUrl("https://play.google.com/store/apps/details?id=com.boostercleaner.storage");
            adConfig.getListener().onIconLoaded(imageLink);
        } else if (adConfig.getAdName() == AdName.HOME_ICON_2) {
            DebugLog.debug("jdoe", "getDefaultHomeIcons " + AdName.HOME_ICON_2.name());
            ImageLink imageLink = new ImageLink();
            imageLink.setDrawable(App.getAppContext().getResources().getDrawable(R.drawable.full_detection));
            imageLink.setTitle(App.getAppContext().getResources().getString(R.string.fall_detector_home));
            imageLink.setUrl("https://play.google.com/store/apps/details?id=com.fall.detection");
            adConfig.getListener().onIconLoaded(imageLink);
        }
    }

    /**
     * In a release build, a placement value that is not a number hands the request to the
     * name-based AdMob interstitial. That path subscribes itself, so null is returned and the
     * caller does not subscribe a second time.
     */
    private Single<Boolean> loadSmaatoInterstitial(final Context context, ItemDetail placement, final MyAdListener listener, final boolean showProgressDialog) {
        final com.smaato.soma.interstitial.Interstitial interstitial = new com.smaato.soma.interstitial.Interstitial(context);
        if (App.isDebugBuild) {
            interstitial.getAdSettings().setPublisherId(0L);
            interstitial.getAdSettings().setAdspaceId(0L);
        } else {
            interstitial.getAdSettings().setPublisherId(smaatoPublisherId);
            try {
                interstitial.getAdSettings().setAdspaceId(Long.valueOf(placement.getVal()));
            } catch (Exception e) {
                loadAdMobInterstitialByName(context, placement.getName(), listener, showProgressDialog);
                return null;
            }
        }
        // The SDK calls run on the UI thread of the context, which must be an AppCompatActivity.
        // Only SmaatoInterstitialListener holds the emitter, so only it can finish this Single.
        return Single.create(emitter -> {
            ((AppCompatActivity) context).runOnUiThread(() -> {
                interstitial.getUserSettings().setuserProfileEnabled(true);
                interstitial.asyncLoadNewBanner();
                interstitial.setInterstitialAdListener(new SmaatoInterstitialListener(this, placement, showProgressDialog, context, interstitial, emitter, listener));
            });
        });
    }

    /**
     * Entry point for banners and icons. attachCallback runs first, so every branch below that
     * calls the config listener has one when the config is non-null.
     */
    public void showAd(Context context, AdConfig adConfig) {
        attachCallback(adConfig);
        if (placements == null) {
            DebugLog.debug("jdoe", "adPlacementList is null");
            // Without placements, a non-null config gets only the built-in home icons, and other
            // names get nothing. A null config reaches createDefaultAd, which returns at once.
            if (adConfig != null) {
                showDefaultHomeIcons(adConfig);
            } else {
                DebugLog.debug("jdoe", "adObject is null");
                createDefaultAd(context, adConfig);
            }
            return;
        }
        // selectPlacement returns null when no placement matches the config's name, and
        // showAdForNetwork turns that null into createDefaultAd.
        ItemDetail placement = selectPlacement(context, placements, adConfig);
        showAdForNetwork(context, placement, adConfig);
    }


    /**
     * Starts Unity monetization with the game id resource and with test mode tied to debug builds.
     * loadUnityInterstitial checks readiness through the same SDK, so this must run before Unity
     * placements can show.
     */
    public void init(Activity activity, IUnityMonetizationListener unityListener) {
        UnityMonetization.initialize(activity,
                App.getStringRes(R.string.unity_game_id),
                unityListener,
                App.isDebugBuild);
    }

    /**
     * Stores the list reference as given. Every later selectPlacement call reads it, so later
     * changes made to the caller's list are seen here too.
     */
    public void setPlacements(List<ItemDetail> placements) {
        this.placements = placements;
    }

    /**
     * MoPubInterstitial needs an Activity. Any other context takes the name-based AdMob path,
     * which subscribes itself, so null is returned.
     */
    private Single<Boolean> loadMoPubInterstitial(final Context context, ItemDetail placement, final MyAdListener listener, final boolean showProgressDialog) {
        if (!(context instanceof Activity)) {
            loadAdMobInterstitialByName(context, placement.getName(), listener, showProgressDialog);
            return null;
        }
        // The progress dialog is shown before load() so that it covers the wait. MoPubAdListener
        // receives the interstitial, the emitter and the caller's listener to report the outcome.
        return Single.create(emitter -> {
            ((AppCompatActivity) context).runOnUiThread(() -> {
                MoPubInterstitial interstitial = new MoPubInterstitial((Activity) context, placement.getVal());
                interstitial.setTesting(App.isDebugBuild);
                interstitial.setInterstitialAdListener(new MoPubAdListener(this, placement, showProgressDialog, context, interstitial, emitter, listener));
                showProgress(context, showProgressDialog);
                App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                        App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action), placement.getName() + "_" + placement.getNetwork(),
                        App.getInstance().getResources().getString(R.string.ga_ev_ad_load));
                interstitial.load();
            });
        });
    }

    /**
     * The Tapjoy placement is created with its listener before the connection is checked. When
     * Tapjoy is not connected, nothing is requested from it and the call goes to the name-based
     * AdMob interstitial.
     */
    private Single<Boolean> loadTapjoyInterstitial(final Context context, final ItemDetail placement, final MyAdListener listener, final boolean showProgressDialog) {
        return Single.create(emitter -> {
            ((AppCompatActivity) context).runOnUiThread(() -> {
                // TapjoyPlacementListener holds the emitter and the caller's listener, so the
                // outcome of requestContent is reported through it.
                TapjoyPlacementListener tapjoylistener = new TapjoyPlacementListener(this, placement, context, listener, showProgressDialog, emitter);
                TJPlacement tjPlacement = Tapjoy.getPlacement(placement.getVal(), tapjoylistener);
                if (Tapjoy.isConnected()) {
                    showProgress(context, showProgressDialog);
                    tjPlacement.requestContent();
                    App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                            App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action), placement.getName() + "_" + placement.getNetwork(),
                            App.getInstance().getResources().getString(R.string.ga_ev_ad_load));
                } else {
                    loadAdMobInterstitialByName(context, placement.getName(), listener, showProgressDialog);
                }
            });
        });
    }

    /**
     * Returns the display width in pixels, converted by DensityUtils.pxToDp and truncated to an
     * int. If the window service or the metrics lookup throws, it returns 1.
     */
    private int getScreenWidthDp(Context context) {
        int width = 1;
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.
                    getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);
            return (int) DensityUtils.pxToDp(metrics.widthPixels);
        } catch (Exception e) {
        }
        return width;
    }

    /**
     * Returns a Single for the caller to subscribe to, or null when the request was already passed
     * to loadAdMobInterstitialByName, which subscribes itself. A null placement uses an empty name
     * for that fallback. ICON is the only network type with no interstitial loader, so it takes
     * the default branch.
     */
    private Single<Boolean> loadInterstitialByNetwork(Context context, ItemDetail placement, MyAdListener listener, boolean showProgressDialog) {
        if (placement == null || placement.getNetwork() == null) {
            loadAdMobInterstitialByName(context, placement == null || placement.getName() == null ? "" : placement.getName(), listener, showProgressDialog);
            return null;
        }
        // The app's other processes are killed before every network-specific load. The fallback
        // above for a null placement or network skips this step.
        killOtherProcesses(context);
        switch (getNetworkType(placement)) {
            case SMAATO:
                return loadSmaatoInterstitial(context, placement, listener, showProgressDialog);
            case ADMOB:
                return loadAdMobInterstitial(context, placement, listener, showProgressDialog);
            case FACEBOOK:
                return loadFacebookInterstitial(context, placement, listener, showProgressDialog);
            case APPLOVIN:
                return loadAppLovinInterstitial(context, placement, listener, showProgressDialog);
            case UNITY:
                return loadUnityInterstitial(context, placement, listener, showProgressDialog);
            case MO_PUB:
                return loadMoPubInterstitial(context, placement, listener, showProgressDialog);
            case APPNEXT:
                return loadAppnextInterstitial(context, placement, listener, showProgressDialog);
            case TAPJOY:
                return loadTapjoyInterstitial(context, placement, listener, showProgressDialog);
            case WEB_VIEW:
                return loadWebViewInterstitial(context, placement, listener, showProgressDialog);
            case FYBER:
                return loadFyberInterstitial(context, placement, listener, showProgressDialog);
            default:
                loadAdMobInterstitialByName(context, placement.getName(), listener, showProgressDialog);
                return null;
        }
    }

    /**
     * Shows the VIDEO placement only when the SDK reports it ready, its content type is SHOW_AD
     * (compared case-insensitively), and the context is an Activity. The placement argument does
     * not choose the content; the fixed VIDEO id does. Unlike the other loaders, this code does
     * not move to the UI thread, and the emitter is never called.
     */
    private Single<Boolean> loadUnityInterstitial(final Context context, ItemDetail placement, MyAdListener myAdListener, boolean progress) {
        return Single.create(emitter -> {
            if (UnityMonetization.isReady(AdType.VIDEO.getId())) {
                PlacementContent placementContent = UnityMonetization.getPlacementContent(AdType.VIDEO.getId());
                if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                    ShowAdPlacementContent showAdPlacementContent = (ShowAdPlacementContent) placementContent;
                    if (context instanceof Activity) {
                        showAdPlacementContent.show((Activity) context,
                                new UnityAdListener(this, context, placement, myAdListener, progress));
                    }
                }
            } else {
                DebugLog.warn("UnityAdManager", "This Placement is not ready!");
            }
        });
    }

    /**
     * Requires the config to have a listener. It is used for game-icon names that have no built-in
     * fallback icon.
     */
    private void notifyFailure(AdConfig adConfig) {
        adConfig.getListener().onAdFailed();
    }


    /**
     * Picks one of the placements for the requested ad name, weighted by rank.
     */
    private ItemDetail selectPlacement(Context context, List<ItemDetail> placements, AdConfig adConfig) {
        if (placements == null) return null;
        ItemDetail placement = null;
        List<ItemDetail> namePlacements = new ArrayList<>();
        int totalRank = 0;
        for (ItemDetail p : placements) {
            // Matching compares the placement name with the AdName's zoneName through toString. A
            // null config or a null name matches nothing, so the method returns null.
            if (p != null && p.getName() != null && adConfig != null && adConfig.getAdName() != null && p.getName().equals(adConfig.getAdName().toString())) {
                namePlacements.add(p);
                // A null rank adds nothing to the total.
                if (p.getRank() != null) {
                    totalRank += p.getRank();
                }
            }
        }
        if (namePlacements.isEmpty()) {
            return null;
        }
        // A single match, or a rank total of 0, always returns the first match in list order.
        if (namePlacements.size() == 1 || totalRank == 0) {
            return namePlacements.get(0);
        }
        // Weighted pick over the matching placements. rand is drawn from 1..totalRank inclusive,
        // and each placement owns a run of that range as long as its rank. With ranks 3, 1 and 2
        // (total 6), a rand of 1–3 picks the first, 4 picks the second and 5–6 picks the third.
        int rand = randomBetween(1, totalRank);
        int range = 0;
        for (int i = 0; i < namePlacements.size(); i++) {
            ItemDetail p = namePlacements.get(i);
            // A placement without a rank counts as rank 0, as in the sum above.
            range += p.getRank() == null ? 0 : p.getRank();
            if (rand <= range) {
                placement = p;
                break;
            }
        }
        // With non-negative ranks, the last running total equals totalRank, so the loop always
        // picks a placement. This branch runs only otherwise, and it returns the first entry of
        // the full placements list.
        if (placement == null) {
            placement = placements.get(0);
        }
        return placement;
    }

    /**
     * The view is always created with the standard banner size; only its layout height changes. A
     * parsed placement size gives the ratio height, and anything else gives the standard banner
     * height. AppLovinSdkUtils converts either height from dp to px.
     */
    private View createAppLovinBanner(Context context, ItemDetail placement, final AdConfig adConfig) {
        AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, placement.getVal(), context);
        if (placement.getSize() != null) {
            float adHeightRatio = getAdHeightRatio(context, placement);

            if (adHeightRatio != 1) {
                adView.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        AppLovinSdkUtils.dpToPx(context, (int) adHeightRatio)));
            } else {
                adView.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        AppLovinSdkUtils.dpToPx(context, AppLovinAdSize.BANNER.getHeight())));
            }
        } else {
            adView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    AppLovinSdkUtils.dpToPx(context, AppLovinAdSize.BANNER.getHeight())));
        }
        adView.loadNextAd();
        App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action), placement.getName() + "_" + placement.getNetwork(),
                App.getInstance().getResources().getString(R.string.ga_ev_ad_load));
        // The display and click listeners are both built around this same load listener instance.
        // The view event listener gets the config instead.
        AppLovinBannerLoadListener bannerLoadListener = new AppLovinBannerLoadListener(this, placement, adConfig, context, adView);
        adView.setAdDisplayListener(new AppLovinDisplayListener(bannerLoadListener));
        adView.setAdLoadListener(bannerLoadListener);
        adView.setAdViewEventListener(new AppLovinViewEventListener(this, adConfig));
        adView.setAdClickListener(new AppLovinClickListener(bannerLoadListener));
        return adView;
    }

    /**
     * Builds a new spot with a fullscreen unit controller. Its request listener receives the spot,
     * the caller's listener and the emitter.
     */
    private Single<Boolean> loadFyberInterstitial(Context context, ItemDetail placement, MyAdListener listener, boolean progress) {
        return Single.create(emitter -> {
            ((AppCompatActivity) context).runOnUiThread(() -> {
                showProgress(context, progress);
                App.logEvent(App.getAppContext().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                        App.getAppContext().getResources().getString(R.string.ga_ev_cat_app_action), placement.getName() + "_" + placement.getNetwork(),
                        App.getAppContext().getResources().getString(R.string.ga_ev_ad_load));
                InneractiveAdSpot adSpot = InneractiveAdSpotManager.get().createSpot();
                InneractiveFullscreenUnitController controller = new InneractiveFullscreenUnitController();
                adSpot.addUnitController(controller);
                InneractiveAdRequest request = new InneractiveAdRequest(placement.getVal());
                adSpot.requestAd(request);
                adSpot.setRequestListener(new InneractiveInterstitialRequestListener(this, adSpot, placement, listener, progress, context, emitter));
            });
        });
    }

    /**
     * Shows the placement URL in a full-screen dialog. Its close control starts hidden behind a
     * countdown bar and text. WebViewAdListener receives those views, the dialog and the emitter.
     */
    private Single<Boolean> loadWebViewInterstitial(Context context, ItemDetail placement, MyAdListener listener, boolean progress) {
        return Single.create(emitter -> {
            ((AppCompatActivity) context).runOnUiThread(() -> {
                if (!NetworkUtils.isConnected(context)) {
                    emitter.onSuccess(false);
                }
                final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialog.setContentView(R.layout.dialog_interstitial);
                // Back presses and outside touches cannot dismiss the dialog. The only dismissal
                // set up in this method is the click on closeIv.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnCancelListener(dialog1 -> {
                });
                final WebView webView = dialog.findViewById(R.id.webView);
                ImageView closeIv = dialog.findViewById(R.id.closeIv);
                final RelativeLayout closeRl = dialog.findViewById(R.id.closeRl);
                ProgressBar countDownPb = dialog.findViewById(R.id.countDownTimerPb);
                TextView countDownTv = dialog.findViewById(R.id.countDownTimerTv);
                // A value of 1 puts the close area at the parent's end side. Any other value puts
                // it at the start side.
                int randomLogoSide = RandomUtils.randomBetween(1, 2);
                RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (randomLogoSide == 1) {
                    rlParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                } else {
                    rlParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                }
                closeRl.setLayoutParams(rlParams);
                countDownPb.setVisibility(View.VISIBLE);
                countDownTv.setVisibility(View.VISIBLE);
                closeIv.setVisibility(View.GONE);
                // An empty click handler makes the close area clickable. Taps on it around the
                // icon are consumed instead of reaching the web page underneath.
                closeRl.setOnClickListener(view -> {
                });
                closeIv.setOnClickListener(view -> {
                    if (context instanceof AppCompatActivity) {
                        // After DialogUtils dismisses the dialog, the page is stopped and replaced
                        // with about:blank so the ad page stops running. Then the caller's
                        // listener, if any, receives onAdClosed.
                        DialogUtils.dismissDialog((AppCompatActivity) context, dialog, "getWebViewInterstitial", () -> {
                            try {
                                webView.stopLoading();
                                webView.clearHistory();
                                webView.loadUrl("about:blank");
                            } catch (Exception e) {
                                ErrorReporter.report(e);
                            }
                            if (listener != null) {
                                listener.onAdClosed();
                            }
                        });
                    }
                });
                webView.getSettings().setJavaScriptEnabled(true);
                // Lets media in the ad page start playing without a tap.
                webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
                showProgress(context, progress);
                App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                        App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action), placement.getName() + "_" + placement.getNetwork(),
                        App.getInstance().getResources().getString(R.string.ga_ev_ad_load));
                webView.loadUrl(placement.getVal());
                // InterstitialWebViewClient gets a WebViewAdListener that holds the countdown
                // views, the close controls, the dialog and the emitter.
                webView.setWebViewClient(new InterstitialWebViewClient(context, webView, placement, new WebViewAdListener(this, context, placement, progress, countDownTv, countDownPb, closeIv, closeRl, dialog, emitter, listener)));
                try {
                    // Raising closeRl keeps the close control drawn above the WebView. The cast
                    // assumes the WebView's parent in dialog_interstitial is a RelativeLayout, and
                    // any failure is only reported.
                    closeRl.bringToFront();
                    ((RelativeLayout) webView.getParent()).invalidate();
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
            });
        });
    }

    /**
     * The placement value is the interstitial's placement id. FacebookAdListener receives the ad,
     * the emitter and the caller's listener.
     */
    private Single<Boolean> loadFacebookInterstitial(Context context, ItemDetail placement, MyAdListener listener, boolean progress) {
        return Single.create(emitter -> {
            ((AppCompatActivity) context).runOnUiThread(() -> {
                InterstitialAd interstitialAd = new InterstitialAd(context, placement.getVal());
                interstitialAd.setAdListener(new FacebookAdListener(this, placement, context, listener, progress, interstitialAd, emitter));
                showProgress(context, progress);
                App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                        App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action), placement.getName() + "_" + placement.getNetwork(),
                        App.getInstance().getResources().getString(R.string.ga_ev_ad_load));
                interstitialAd.loadAd();
            });
        });
    }

    /**
     * Compares the network string with each networkName, case-sensitively. No match leaves ADMOB,
     * so "mopub" gives MO_PUB while "MoPub" or an unknown name gives ADMOB.
     */
    private AdNetworkType getNetworkType(ItemDetail placement) {
        AdNetworkType type = AdNetworkType.ADMOB;
        for (AdNetworkType value : AdNetworkType.values()) {
            if (placement != null && placement.getNetwork() != null && value.toString().equals(placement.getNetwork())) {
                type = value;
            }
        }
        return type;
    }

    /**
     * Home-icon names get the built-in icons and game-icon names get onAdFailed. After that, every
     * path still builds an AdMob banner with no placement, so it uses the default size. A null
     * config gets no banner: it has no name, container or listener for one.
     */
    final View createDefaultAd(Context context, AdConfig adConfig) {
        if (adConfig == null) {
            return null;
        }
        if (adConfig.getAdName() != null) {
            if (adConfig.getAdName().equals(AdName.HOME_ICON_1) || adConfig.getAdName().equals(AdName.HOME_ICON_2)) {
                showDefaultHomeIcons(adConfig);
            } else if (adConfig.getAdName().equals(AdName.GAME_ICON_1) || adConfig.getAdName().equals(AdName.GAME_ICON_2) || adConfig.getAdName().equals(AdName.GAME_ICON_3)) {
                notifyFailure(adConfig);
            }
        }
        return createAdMobBanner(context, null, adConfig);
    }

    /**
     * Same sizing rules as createAdMobBanner, but release builds take the unit id from the
     * placement value. Both adConfig and placement must be non-null.
     */
    private View createAdMobBannerForPlacement(Context context, ItemDetail placement, AdConfig adConfig) {
        // Debug builds use a fixed unit id, so the placement value matters only in release builds.
        AdView adView = new AdView(context);
        if (App.isDebugBuild) {
            adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
        } else {
            adView.setAdUnitId(placement.getVal());
        }
        if (adConfig.getAspectRatio() != null) {
            AdSize adSize = new AdSize(AdSize.FULL_WIDTH, adConfig.getAspectRatio().intValue());
            adView.setAdSize(adSize);
        } else if (placement.getSize() != null) {
            float adHeightRatio = getAdHeightRatio(context, placement);

            if (adHeightRatio != 1) {
                AdSize adSize = new AdSize(AdSize.FULL_WIDTH, (int) adHeightRatio);
                adView.setAdSize(adSize);
            } else {
                adView.setAdSize(AdSize.SMART_BANNER);
            }
        } else {
            adView.setAdSize(AdSize.SMART_BANNER);
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action), placement.getName() + "_" + placement.getNetwork(),
                App.getInstance().getResources().getString(R.string.ga_ev_ad_load));
        adView.loadAd(adRequest);
        // AdMobBannerListener also receives the placement, which AdMobListener in
        // createAdMobBanner does not get.
        adView.setAdListener(new AdMobBannerListener(this, adConfig, placement, context, adView));
        return adView;
    }

    /**
     * Four callbacks cover load, open, close and error. Only the load callback receives the
     * emitter, so only it can finish this Single.
     */
    private Single<Boolean> loadAppnextInterstitial(Context context, ItemDetail placement, MyAdListener listener, boolean progress) {
        return Single.create(emitter -> {
            ((AppCompatActivity) context).runOnUiThread(() -> {
                Interstitial interstitial = new Interstitial(context, placement.getVal());
                showProgress(context, progress);
                App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                        App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action), placement.getName() + "_" + placement.getNetwork(),
                        App.getInstance().getResources().getString(R.string.ga_ev_ad_load));
                interstitial.loadAd();
                interstitial.setOnAdLoadedCallback(new AppnextLoadListener(this, placement, progress, context, interstitial, emitter, listener));
                interstitial.setOnAdOpenedCallback(new AppnextOpenListener(this, listener));
                interstitial.setOnAdClosedCallback(new AppnextCloseListener(this, listener));
                interstitial.setOnAdErrorCallback(new AppnextErrorListener(this, placement, context, listener, progress));
            });
        });
    }

    /**
     * Always goes through the TAPJOY path with a placement built here whose name and Tapjoy placement
     * name (val) are "offerwall". A null listener is replaced by OfferWallListener. Offline calls
     * return without notifying anyone.
     */
    public void showOfferWall(Context context, AdName zone, boolean showProgressDialog, MyAdListener listener) {
        if (isOffline(context)) {
            return;
        }
        // Drops any pending interstitial subscription before the new request starts.
        disposeSubscription();
        try {
            MyAdListener adListener = listener == null ? new OfferWallListener(this) : listener;
            ItemDetail placement = new ItemDetail();
            placement.setName("offerwall");
            placement.setVal("offerwall");
            placement.setNetwork(AdNetworkType.TAPJOY.networkName);
            // The network is TAPJOY, so this returns the Tapjoy Single, after killOtherProcesses
            // has run. The Single is then subscribed.
            Single<Boolean> obs = loadInterstitialByNetwork(context, placement, adListener, showProgressDialog);
            if (obs != null) {
                subscribeLoad(obs);
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    private boolean isOffline(Context context) {
        return !NetworkUtils.isConnected(context);
    }

    /**
     * Requests the next ad for the zone id given by the placement value, through the SDK's ad
     * service. AppLovinLoadListener receives the emitter and the caller's listener.
     */
    private Single<Boolean> loadAppLovinInterstitial(Context context, ItemDetail placement, MyAdListener listener, boolean progress) {
        return Single.create(emitter -> {
            ((AppCompatActivity) context).runOnUiThread(() -> {
                showProgress(context, progress);
                App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                        App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action), placement.getName() + "_" + placement.getNetwork(),
                        App.getInstance().getResources().getString(R.string.ga_ev_ad_load));
                AppLovinSdk.getInstance(context).getAdService()
                        .loadNextAdForZoneId(placement.getVal(), new AppLovinLoadListener(this, context, placement, listener, progress, emitter));
            });
        });
    }

    /**
     * Turns a placement size "WxH" into a full-width banner height in dp: the screen width in dp
     * divided by W/H. For example, "320x50" on a 360 dp screen gives 320 / 50 = 6.4 and then 360 /
     * 6.4 = 56.25. An upper-case X works because the size is lower-cased first.
     */
    private float getAdHeightRatio(Context context, ItemDetail placement) {
        int screenWidthDp;
        float width;
        float height;
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.
                    getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);
            screenWidthDp = (int) DensityUtils.pxToDp(metrics.widthPixels);
            String[] sizes = placement.getSize().toLowerCase().split("x");
            width = Float.valueOf(sizes[0]);
            height = Float.valueOf(sizes[1]);
        } catch (Exception e) {
            // A null size, a size with no "x", non-numeric parts, or a failed display read all
            // return 1. Callers treat 1 as "use the default size".
            return 1;
        }
        float widthHeightRatio = width / height;
        return screenWidthDp / widthHeightRatio;
    }

    /**
     * Offline calls return first, before any subscription is disposed. After that the pending load
     * is always disposed, even when the BillingManager check then stops this request.
     */
    public void showInterstitial(Context context, AdName zone, boolean showProgressDialog, MyAdListener listener) {
        if (isOffline(context)) {
            return;
        }
        disposeSubscription();
        if (BillingManager.isSubscribed()) {
            return;
        }
        try {
            // A null listener is replaced, so every loader below gets a non-null MyAdListener.
            if (listener == null) {
                listener = new InterstitialFallbackListener(this);
            }
            if (placements == null) {
                // Without placements, zone must be non-null, because its zoneName becomes the
                // fallback name.
                loadAdMobInterstitialByName(context, zone.zoneName, listener, showProgressDialog);
                return;
            }
            // A new AdConfig built from the zone and listener carries the zone into
            // selectPlacement. No match gives a null placement, and loadInterstitialByNetwork
            // sends that to the AdMob fallback.
            Single<Boolean> obs = loadInterstitialByNetwork(context, selectPlacement(context, placements, new AdConfig(zone, null, listener)), listener, showProgressDialog);
            if (obs != null) {
                subscribeLoad(obs);
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * The Single's body runs on the io scheduler and results arrive on the main thread; the
     * loaders move their SDK calls to the UI thread themselves. Success and error are both only
     * logged. Callers learn the outcome only through their MyAdListener.
     */
    private void subscribeLoad(Single observable) {
        disposeSubscription();
        disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> DebugLog.debug("", ""), o -> DebugLog.debug("", ""));
    }


    /**
     * Kills every running process of the app except the current one.
     */
    public static void killOtherProcesses(Context context) {
        try {
            // getRunningAppProcesses may return null. The loop would then throw, and the exception
            // is caught and reported below.
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();
            for (int i = 0; i < procList.size(); i++) {
                ActivityManager.RunningAppProcessInfo appProcInfo = procList.get(i);
                // The current process is only logged and skipped, so the caller's own process is
                // never killed.
                if (appProcInfo.pid == android.os.Process.myPid()) {
                    DebugLog.debug("Ad manager Process", appProcInfo.processName);
                    continue;
                }

                android.os.Process.killProcess(appProcInfo.pid);
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Release builds take the unit id from the placement value, and debug builds use a fixed id.
     */
    private Single<Boolean> loadAdMobInterstitial(Context context, ItemDetail placement, MyAdListener listener, boolean progress) {
        return Single.create(emitter -> {
            ((AppCompatActivity) context).runOnUiThread(() -> {
                final com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
                if (App.isDebugBuild) {
                    interstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
                } else {
                    interstitialAd.setAdUnitId(placement.getVal());
                }
                showProgress(context, progress);
                App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                        App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action), placement.getName() + "_" + placement.getNetwork(),
                        App.getInstance().getResources().getString(R.string.ga_ev_ad_load));
                interstitialAd.loadAd(new AdRequest.Builder().build());
                // AdMobAdListener receives the interstitial, the emitter and the caller's
                // listener.
                interstitialAd.setAdListener(new AdMobAdListener(this, placement, progress, context, interstitialAd, emitter, listener));
            });
        });
    }


    /**
     * The helper ticks every 100 ms over countDownTime.
     */
    final void startCountDown(TextView textView, long countDownTime, ProgressBar progressBar, ImageView closeIv, RelativeLayout closeRl) {
        new CountDownHelper(this, countDownTime, 100L, textView, progressBar, closeIv, closeRl).start();
    }


    /**
     * Fallback full-screen ad, used whenever a network-specific interstitial cannot be requested.
     * It uses a fixed unit id that differs between debug and release, and logs the load under
     * placementName + "_admob".
     */
    void loadAdMobInterstitialByName(Context context, String placementName, MyAdListener myAdListener, boolean progress) {
        // Subscribes through subscribeLoad, which replaces any current subscription. This is why
        // callers that reach this method return null instead of a Single.
        subscribeLoad(Single.create(emitter -> {
            ((AppCompatActivity) context).runOnUiThread(() -> {
                final com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
                if (App.isDebugBuild) {
                    interstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
                } else {
                    interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
                }
                showProgress(context, progress);
                App.logEvent(App.getInstance().getResources().getString(R.string.ga_sc_ad_manager_screen_name),
                        App.getInstance().getResources().getString(R.string.ga_ev_cat_app_action), placementName + "_admob",
                        App.getInstance().getResources().getString(R.string.ga_ev_ad_load));
                interstitialAd.loadAd(new AdRequest.Builder().build());
                interstitialAd.setAdListener(new AdMobNamedListener(this, placementName, progress, context, interstitialAd, emitter, myAdListener));
            });
        }));
    }

    /**
     * Calling it a second time does nothing, because disposable is cleared after the first
     * dispose.
     */
    public void disposeSubscription() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Opens the logo dialog only when asked to and when the context is an Activity that
     * ActivityUtils reports as valid. The cast requires an AppCompatActivity. clearActivityDialog
     * is the matching close.
     */
    private void showProgress(Context context, boolean showProgressDialog) {
        if (showProgressDialog && context instanceof Activity) {
            AppCompatActivity activity = (AppCompatActivity) context;
            if (ActivityUtils.isActivityValid(activity)) {
                DialogUtils.showLogoDialog(activity, true);
            }
        }
    }

    /**
     * Acts only for an AppCompatActivity that ActivityUtils reports as valid. On the UI thread it
     * empties the container and then adds the banner, so a container holds one banner at a time. A
     * null view or container is ignored.
     */
    void showBannerInGroup(Context context, View view, ViewGroup container) {
        if (context instanceof AppCompatActivity) {
            Activity activity = (Activity) context;

            if (ActivityUtils.isActivityValid(activity)) {
                activity.runOnUiThread(() -> {
                    if (view == null || container == null)
                        return;
                    if (container.getChildCount() > 0) {
                        container.removeAllViews();
                    }
                    container.addView(view);
                });
            }
        }
    }

    /**
     * Inclusive at both ends: nextInt(max - min + 1) gives 0 to max - min, which is then shifted
     * by min, so randomBetween(1, 6) yields 1 to 6. max must be at least min, or nextInt throws. A
     * new Random is created on every call.
     */
    public static int randomBetween(int min, int max) {
        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }

    /**
     * networkName is what server-side placement data is matched against in getNetworkType, and
     * what the offer wall (showOfferWall) writes into its placement. Changing a name breaks
     * matching for existing data.
     */
    public enum AdNetworkType {
        ADMOB("admob")
        , APPLOVIN("applovin")
        , FACEBOOK("facebook")
        , APPNEXT("appnext")
        , MO_PUB("mopub")
        , SMAATO("smaato"),
        TAPJOY("tapjoy"),
        WEB_VIEW("webview"),
        FYBER("fyber"),
        ICON("icon"),
        UNITY("unity");
        private final String networkName;

        AdNetworkType(String networkName) {
            this.networkName = networkName;
        }

        /**
         * Returns networkName, which getNetworkType compares against. The constant name, such as
         * MO_PUB, is never matched.
         */
        @Override
        public String toString() {
            return networkName;
        }
    }

    /**
     * Ad slots requested by callers. zoneName is matched against placement names in
     * selectPlacement and becomes the name used in AdMob fallback logging.
     */
    public enum AdName {
        HOME_1("home1")
        , HOME_2("home2")
        , HOME_3("home3")
        , HOME_4("home4")
        , HOME_5("home5")
        , HOME_6("home6")
        , HOME_ICON_1("home_icon1")
        , HOME_ICON_2("home_icon2")
        , GAME_ICON_1("game_icon_1")
        , GAME_ICON_2("game_icon_2")
        , GAME_ICON_3("game_icon_3")
        , REPAIR("repair")
        , REPORT_1_LARGE("report1large")
        , REPORT_2("report2")
        , REPORT_3("report3")
        , REPORT_4("report4")
        , REPORT_5("report5")
        , REPORT_6("report6")
        , REPORT_7("report7")
        , INTERSTITIAL_TEST("interstitial_test")
        , INTERSTITIAL_REPORT("interstitial_report")
        , INTERSTITIAL_MONITOR("interstitial_monitor")
        , INTERSTITIAL_OFFER_WALL("interstitial_offerwall"),;
        final String zoneName;

        AdName(String zoneName) {
            this.zoneName = zoneName;
        }

        /**
         * Returns zoneName, which selectPlacement relies on. name() still gives the constant name,
         * as in the debug logs of showDefaultHomeIcons.
         */
        @Override
        public String toString() {
            return zoneName;
        }
    }

    /**
     * Callback set shared by banner configs, through AdConfig.getListener, and by interstitial
     * loaders. This class calls onIconLoaded and onAdFailed for icons, onAdLoaded for Smaato
     * banners and onAdClosed for the web interstitial. Other calls come from the listener classes.
     */
    public interface MyAdListener {
        void onAdFailed();

        void onIconLoaded(ImageLink imageLink);

        void onAdClosed();

        void onAdOpened();

        void onAdLeftApplication();

        void onAdLoaded();
    }
}
