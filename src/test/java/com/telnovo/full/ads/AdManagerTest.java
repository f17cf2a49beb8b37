/*
 * Drives the ad manager through a host activity under Robolectric. Placements parsed from JSON
 * choose an ad network for a zone, banners land in a container and interstitials open as dialogs.
 * Each outcome is read back from the listener's recorded events, the views placed and the
 * analytics log. The io scheduler runs inline and the main looper is idled after each request, so
 * loads and their callbacks have finished before the assertions. After each test the manager's
 * subscription and placements are cleared, so the next test starts from no placements.
 */
package com.telnovo.full.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnovo.full.R;
import com.telnovo.full.models.AdConfig;
import com.telnovo.full.models.adunits.ImageLink;
import com.telnovo.full.models.adunits.ItemDetail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /** An AppCompat host for the ads, as the app's screens are. */
    public static class HostActivity extends AppCompatActivity {
        /**
         * Receives the ads of tests that show them in the activity itself; the banner helper uses
         * a detached container of its own instead.
         */
        FrameLayout container;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The AppCompat theme is set before super.onCreate because an AppCompat activity will
            // not start under a theme that is not AppCompat.
            setTheme(com.telnovo.full.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            container = new FrameLayout(this);
            setContentView(container);
        }
    }

    /** Records the callbacks AdManager reports, in order. */
    static class Recorder implements AdManager.MyAdListener {
        /**
         * Events in arrival order; tests compare its toString, such as "[loaded, closed]", so both
         * order and count matter.
         */
        final List<String> events = new ArrayList<>();
        ImageLink icon;

        @Override public void onAdFailed() { events.add("failed"); }
        @Override public void onIconLoaded(ImageLink imageLink) { icon = imageLink; events.add("icon"); }
        @Override public void onAdClosed() { events.add("closed"); }
        @Override public void onAdOpened() { events.add("opened"); }
        @Override public void onAdLeftApplication() { events.add("left"); }
        @Override public void onAdLoaded() { events.add("loaded"); }
    }

    /** A WebView whose pages load: each loadUrl is followed by the page-load callbacks. */
    @Implements(WebView.class)
    public static class LoadingWebView extends ShadowWebView {
        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            // Firing the page-load callbacks around every load makes each URL count as loaded at
            // once, so web ads waiting for their page go on to report a load.
            performSuccessfulPageLoadClientCallbacks();
            super.loadUrl(url, headers);
        }
    }

    private final AdManager adManager = AdManager.getInstance();
    private HostActivity activity;

    @Before
    public void setUp() {
        // The load Single subscribes on io; run it on the test's (main) thread instead.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // setup() takes the activity through create, start and resume, so its container exists and
        // it can host dialogs.
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Clearing placements here lets the built-in icon test see none, whatever test ran before
        // it.
        adManager.disposeSubscription();
        adManager.setPlacements(null);
        RxJavaPlugins.reset();
    }

    private static List<ItemDetail> placements(String json) {
        // The anonymous TypeToken subclass keeps the generic List<ItemDetail> type for Gson, whose
        // lenient reading accepts the unquoted keys and single-quoted strings these tests use.
        return new Gson().fromJson(json, new TypeToken<List<ItemDetail>>() { }.getType());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows a HOME_1 banner with the given placements and returns what lands in the container. */
    private View banner(String json) {
        adManager.setPlacements(placements(json));
        // A fresh container per call means each banner is inspected alone, with nothing left over
        // from an earlier call.
        FrameLayout container = new FrameLayout(activity);
        adManager.showAd(activity, new AdConfig(AdManager.AdName.HOME_1, container, null));
        idle();
        // Returns null when nothing was added, so an instanceof assertion on the result fails
        // instead of throwing.
        return container.getChildCount() == 0 ? null : container.getChildAt(0);
    }

    private static boolean logged(String category, String label) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            // The analytics line carries "category=<zone>_<network> label=<outcome>", for example
            // category=home1_admob label=ad_success; matching the substring ignores whatever else
            // the line holds.
            if (item.msg.contains("category=" + category + " label=" + label)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void bannerOfTheZonePlacementLandsInTheScreensContainer() {
        adManager.setPlacements(placements("[{name:'home1',network:'admob',rank:1,val:'unit-home1',size:'320x50'}]"));
        Recorder recorder = new Recorder();

        adManager.showAd(activity, new AdConfig(AdManager.AdName.HOME_1, activity.container, recorder));
        idle();

        assertEquals(1, activity.container.getChildCount());
        assertTrue(activity.container.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        // A single event: a banner reports its load and nothing else.
        assertEquals("[loaded]", recorder.events.toString());
        assertTrue(logged("home1_admob", "ad_success"));
    }

    @Test
    public void withoutPlacementsTheHomeIconsAreTheBuiltInOnes() {
        Recorder recorder = new Recorder();

        // No placements are set and the looper is never idled, so the icon reaches the listener
        // synchronously inside showAd.
        adManager.showAd(activity, new AdConfig(AdManager.AdName.HOME_ICON_2, activity.container, recorder));

        assertEquals("Fall Detector", recorder.icon.getTitle());
        assertEquals("https://play.google.com/store/apps/details?id=com.fall.detection", recorder.icon.getUrl());
    }

    @Test
    public void placementIsPickedByZoneNameThenByRank() {
        // A home2 placement, present in several lists below but never a candidate for the home1
        // zone.
        String other = "{name:'home2',network:'facebook',rank:9,val:'fb'}";
        // A zone without a placement of its own gets the default AdMob banner.
        assertTrue(banner("[" + other + "]") instanceof com.google.android.gms.ads.AdView);
        // A lone home1 placement without a rank is still picked, as it is the only candidate.
        assertTrue(banner("[" + other + ",{name:'home1',network:'mopub',val:'mp'}]") instanceof com.mopub.mobileads.MoPubView);
        // Rank 0 gives the Facebook placement no weight, so MoPub with rank 4 wins every time; the
        // next assertion swaps the ranks and the winner.
        assertTrue(banner("[{name:'home1',network:'facebook',rank:0,val:'fb'},{name:'home1',network:'mopub',rank:4,val:'mp'}]")
                instanceof com.mopub.mobileads.MoPubView);
        assertTrue(banner("[{name:'home1',network:'facebook',rank:4,val:'fb'},{name:'home1',network:'mopub',rank:0,val:'mp'}]")
                instanceof com.facebook.ads.AdView);
        // A placement without a rank weighs nothing (and does not break the pick).
        assertTrue(banner("[{name:'home1',network:'facebook',val:'fb'},{name:'home1',network:'mopub',rank:2,val:'mp'}]")
                instanceof com.mopub.mobileads.MoPubView);

        // Ranks 1 and 3: the second placement is picked about three times in four.
        int mopub = 0;
        // Expected MoPub picks are 100·3/(1+3) = 75; the 55–95 window leaves room for chance so
        // the draw seldom fails the test by luck.
        for (int i = 0; i < 100; i++) {
            if (banner("[{name:'home1',network:'facebook',rank:1,val:'fb'},{name:'home1',network:'mopub',rank:3,val:'mp'}]")
                    instanceof com.mopub.mobileads.MoPubView) {
                mopub++;
            }
        }
        // The count goes in the message, so a failure shows how far off the split was.
        assertTrue("mopub picked " + mopub + " of 100", mopub > 55 && mopub < 95);
    }

    @Test
    @Config(shadows = LoadingWebView.class)
    public void networkNamesMapExactlyAndUnknownOnesToAdMob() {
        String placement = "[{name:'home1',network:'%s',rank:1,val:'123'}]";
        assertTrue(banner(String.format(placement, "mopub")) instanceof com.mopub.mobileads.MoPubView);
        // A "fyber" placement yields a plain TextView reading "Ad" rather than an SDK banner view.
        assertEquals("Ad", ((TextView) banner(String.format(placement, "fyber"))).getText().toString());
        WebView page = (WebView) banner("[{name:'home1',network:'webview',rank:1,val:'https://localhost/pages/home1'}]");
        // The LoadingWebView shadow lets the page report loaded, so the webview banner is placed,
        // and its last loaded URL is the placement's val.
        assertEquals("https://localhost/pages/home1", shadowOf(page).getLastLoadedUrl());
        assertTrue(banner(String.format(placement, "facebook")) instanceof com.facebook.ads.AdView);
        assertTrue(banner(String.format(placement, "appnext")) instanceof com.appnext.banners.BannerView);
        assertTrue(banner(String.format(placement, "applovin")) instanceof com.applovin.adview.AppLovinAdView);
        assertTrue(banner(String.format(placement, "smaato")) instanceof com.smaato.soma.BannerView);
        // Network names match case-sensitively: "Facebook" is not "facebook" and, like an unknown
        // name, gets the AdMob banner.
        assertTrue(banner(String.format(placement, "Facebook")) instanceof com.google.android.gms.ads.AdView);
        assertTrue(banner(String.format(placement, "somenet")) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void failedLoadFallsBackToAdMob() {
        // Banner: the Facebook load fails (no placement id), the default AdMob banner takes its place.
        assertTrue(banner("[{name:'home1',network:'facebook',rank:1,val:''}]") instanceof com.google.android.gms.ads.AdView);
        // The failure is still logged under the network first tried, home1_facebook, before the
        // fallback replaces it.
        assertTrue(logged("home1_facebook", "ad_failure"));

        // Interstitial: the MoPub load fails, the fallback AdMob interstitial is shown instead.
        adManager.setPlacements(placements("[{name:'interstitial_test',network:'mopub',rank:1,val:''}]"));
        Recorder recorder = new Recorder();
        // Passing true asks for the interstitial to be shown once loaded, not only preloaded.
        adManager.showInterstitial(activity, AdManager.AdName.INTERSTITIAL_TEST, true, recorder);
        idle();

        assertTrue(logged("interstitial_test_mopub", "ad_failure"));
        assertTrue(logged("interstitial_test_admob", "ad_success"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // On this fallback path opened comes before loaded, unlike the Facebook interstitial in
        // the next test.
        assertEquals("[opened, loaded]", recorder.events.toString());
    }

    @Test
    public void interstitialOfThePlacementIsShownAndClosed() {
        adManager.setPlacements(placements("[{name:'interstitial_test',network:'facebook',rank:1,val:'fb-unit'}]"));
        Recorder recorder = new Recorder();

        adManager.showInterstitial(activity, AdManager.AdName.INTERSTITIAL_TEST, true, recorder);
        idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertTrue(logged("interstitial_test_facebook", "ad_success"));

        // The close control is found by its "Close" label anywhere in the dialog's view tree; see
        // clickClose.
        clickClose(ad);
        idle();

        assertFalse(ad.isShowing());
        // Loaded when shown and closed after the click, with no opened event for this network.
        assertEquals("[loaded, closed]", recorder.events.toString());
    }

    @Test
    @Config(shadows = LoadingWebView.class)
    public void webViewInterstitialCountsDownThenClosesOnItsIcon() {
        adManager.setPlacements(placements("[{name:'interstitial_test',network:'webview',rank:1,val:'https://localhost/pages/ad'}]"));
        Recorder recorder = new Recorder();

        adManager.showInterstitial(activity, AdManager.AdName.INTERSTITIAL_TEST, true, recorder);
        idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        WebView page = ad.findViewById(R.id.webView);
        TextView seconds = ad.findViewById(R.id.countDownTimerTv);
        View close = ad.findViewById(R.id.closeIv);
        assertEquals("https://localhost/pages/ad", shadowOf(page).getLastLoadedUrl());
        // The close icon starts hidden while the countdown runs.
        assertEquals(View.GONE, close.getVisibility());

        // At 2.5 s the counter reads 3 and close is still hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("3", seconds.getText().toString());
        assertEquals(View.GONE, close.getVisibility());

        // At 5.5 s in total the counter is gone and the close icon is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, seconds.getVisibility());
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        idle();

        assertFalse(ad.isShowing());
        // Closing loads about:blank into the page, so the ad's page no longer stays loaded.
        assertEquals("about:blank", shadowOf(page).getLastLoadedUrl());
        assertEquals("[loaded, closed]", recorder.events.toString());
    }

    @Test
    public void aMoPubPreloadReportsItsLoadAndAUnityAdItsEnd() {
        // MoPub, loaded without being shown: the listener hears of the load
        adManager.setPlacements(placements("[{name:'interstitial_test',network:'mopub',rank:1,val:'mp-unit'}]"));
        Recorder mopub = new Recorder();
        // Passing false preloads without showing: the listener hears the load and no dialog opens.
        adManager.showInterstitial(activity, AdManager.AdName.INTERSTITIAL_TEST, false, mopub);
        idle();
        assertEquals("[loaded]", mopub.events.toString());
        assertNull(ShadowDialog.getLatestDialog());

        // Unity: the ad played to its end is closed
        adManager.init(activity, null);
        idle();
        adManager.setPlacements(placements("[{name:'interstitial_test',network:'unity',rank:1,val:'video'}]"));
        Recorder unity = new Recorder();
        adManager.showInterstitial(activity, AdManager.AdName.INTERSTITIAL_TEST, true, unity);
        idle();
        clickClose(ShadowDialog.getLatestDialog());
        idle();
        // Unity reports opened when the ad starts and closed when it is dismissed, with no loaded
        // event.
        assertEquals("[opened, closed]", unity.events.toString());
    }

    @Test
    public void aBannerAskedForWithoutAConfigShowsNothing() {
        // Called once without placements and once with a home1 placement; a null config adds
        // nothing to the activity's container either way.
        adManager.showAd(activity, null);
        adManager.setPlacements(placements("[{name:'home1',network:'admob',rank:1,val:'unit-home1'}]"));
        adManager.showAd(activity, null);
        idle();

        assertEquals(0, activity.container.getChildCount());
    }

    /**
     * Searches the dialog's view tree breadth-first from its decor view for a Button whose text is
     * exactly "Close", and clicks the first one found.
     */
    private static void clickClose(Dialog dialog) {
        List<View> views = new ArrayList<>();
        views.add(dialog.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.remove(0);
            if (view instanceof Button && "Close".contentEquals(((Button) view).getText())) {
                view.performClick();
                return;
            }
            if (view instanceof android.view.ViewGroup) {
                android.view.ViewGroup group = (android.view.ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    views.add(group.getChildAt(i));
                }
            }
        }
        // Reached only when the tree holds no such button, so the test fails with a clear reason.
        throw new AssertionError("no Close button");
    }

    @Test
    public void interstitialIsSkippedOfflineAndForSubscribers() {
        adManager.setPlacements(placements("[{name:'interstitial_test',network:'admob',rank:1,val:'unit'}]"));
        Recorder recorder = new Recorder();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the online state can be restored for the subscriber half of the test.
        NetworkInfo online = connectivity.getActiveNetworkInfo();

        // With no active network the device counts as offline, and the interstitial is skipped
        // before any load.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        adManager.showInterstitial(activity, AdManager.AdName.INTERSTITIAL_TEST, true, recorder);
        idle();
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Back online, the subscription alone is enough to skip the interstitial.
        BillingManager.setSubscribed(true);
        adManager.showInterstitial(activity, AdManager.AdName.INTERSTITIAL_TEST, true, recorder);
        idle();
        assertNull(ShadowDialog.getLatestDialog());

        // Skipped requests report nothing to the listener and log no load for the placement.
        assertTrue(recorder.events.isEmpty());
        assertFalse(logged("interstitial_test_admob", "ad_load"));
    }
}
