/*
 * Opens the subscription screen either from Home's banner or through the splash with the SUBSCRIBE
 * extra, then taps its buy rows. RxJava 1's io scheduler is swapped for `store` after start-up, so
 * every billing request waits until answer triggers it. The test can therefore change the store's
 * owned purchases between two answers. Outcomes are read from toasts, BillingManager's subscribed
 * flag, and whether the ffmpeg command built for an export carries a watermark.
 */
package com.telnovo.full.fragments.fragment_vip;

import static com.telnovo.full.fragments.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.github.lukaspili.reactivebilling.ReactiveBilling;
import com.github.lukaspili.reactivebilling.model.PurchaseType;
import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.activities.AppStarter;
import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.activities.splash_activity.SplashActivity;
import com.telnovo.full.ads.BillingManager;
import com.telnovo.full.ads.FfmpegCommandBuilder;
import com.telnovo.full.enums.Feature;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** The subscription screen, from Home's VIP banner and the SUBSCRIBE code, against the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class VipFragmentTest {

    /** Billing's background work, run step by step: one step is one answer of the store. */
    private final TestScheduler store = new TestScheduler();

    @After
    public void tearDown() {
        // Leaves the store with no owned subscription and restores the normal schedulers, so one
        // test's purchase does not carry into the next.
        ReactiveBilling.setTestPurchases(PurchaseType.SUBSCRIPTION);
        RxJavaHooks.reset();
    }

    private MainActivity startAtVip(boolean fromBanner) {
        // A notification's tap starts the splash with the code to open
        MainActivity main = fromBanner ? AppStarter.start().get()
                : AppStarter.start(new Intent(App.getInstance(), SplashActivity.class).putExtra("push_intent_extra", Feature.SUBSCRIBE)).get();
        // The hook goes in only after start, so the splash's subscription check and price lookup
        // have already run on the real io scheduler.
        RxJavaHooks.setOnIOScheduler(scheduler -> store);
        if (fromBanner) {
            shown(main).getView().findViewById(R.id.vipBannerRl).performClick();
            AppStarter.idle();
        }
        assertTrue(shown(main) instanceof VipFragment);
        return main;
    }

    /** The store answers the requests made so far, and the app takes the answers. */
    private void answer(int steps) {
        for (int i = 0; i < steps; i++) {
            // triggerActions runs what is queued on the store, and idle then delivers the results
            // on the main thread; each pass of the loop is one answer.
            store.triggerActions();
            AppStarter.idle();
        }
    }

    private static boolean watermarked() {
        // Only the presence of the watermark label in the built command is checked, not the other
        // arguments.
        return Arrays.toString(FfmpegCommandBuilder.buildCommand(720, "in.mp4", 1280, "out.mp4", 360, 640)).contains("[watermark]");
    }

    @Test
    public void unpaidTheScreenShowsThePriceAndABuyEndsCancelledLeavingTheAppUnsubscribed() {
        MainActivity main = startAtVip(true);

        // The splash's check left the user unsubscribed and brought the store's price
        assertFalse(BillingManager.isSubscribed());
        assertEquals(BillingManager.currentSku + main.getString(R.string.per_month),
                ((android.widget.TextView) shown(main).getView().findViewById(R.id.perMonthTv)).getText().toString());
        // The price string from the store is expected to include 0.99.
        assertTrue(BillingManager.currentSku.contains("0.99"));

        // Support, price, owned purchases (none), then the purchase the user leaves
        shown(main).getView().findViewById(R.id.buyOneMonthRl).performClick();
        answer(4);
        // The user is unpaid and the purchase was cancelled, so exports keep the watermark.
        assertEquals("cancel", ShadowToast.getTextOfLatestToast());
        assertFalse(BillingManager.isSubscribed());
        assertTrue(watermarked());
    }

    @Test
    public void aPurchaseTheStoreAnswersPaidSubscribesAndAnOwnedOneIsAlreadySubscribed() {
        MainActivity main = startAtVip(false);

        // The user completes the purchase the other buy row opened
        shown(main).getView().findViewById(R.id.oneMonthLl).performClick();
        answer(3);
        // Three answers reach the purchase request; the owned purchase is set just before the
        // fourth, so the store reports the subscription as bought.
        ReactiveBilling.setTestPurchases(PurchaseType.SUBSCRIPTION, "subscription_monthly_1");
        answer(1);
        assertEquals("subscribed with success", ShadowToast.getTextOfLatestToast());
        assertTrue(BillingManager.isSubscribed());
        assertFalse(watermarked());

        // A buy with the subscription owned restores it instead
        BillingManager.setSubscribed(false);
        shown(main).getView().findViewById(R.id.buyOneMonthRl).performClick();
        answer(3);
        assertEquals("Already Subscribed", ShadowToast.getTextOfLatestToast());
        assertTrue(BillingManager.isSubscribed());
    }
}
