/*
 * Runs the billing support check against ReactiveBilling's test purchases and checks what it
 * leaves behind: the stored billing-support flag, the current SKU, the subscribed state and any
 * BillingHolder posted on the EventBus. The io scheduler runs immediately and the main looper is
 * idled, so the whole check completes inside runChecks. The test instance subscribes to the bus
 * itself to collect the posts.
 */
package com.telnovo.full.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.github.lukaspili.reactivebilling.ReactiveBilling;
import com.github.lukaspili.reactivebilling.model.PurchaseType;
import com.github.lukaspili.reactivebilling.response.PurchaseResponse;
import com.telnovo.full.App;
import com.telnovo.full.events.BillingHolder;
import com.telnovo.full.utils.Prefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Subscription;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    /**
     * Filled by onBilling in post order; registering in setUp is what makes this instance receive
     * them.
     */
    private final List<BillingHolder> posted = new ArrayList<>();

    @Subscribe
    public void onBilling(BillingHolder holder) {
        posted.add(holder);
    }

    @Before
    public void setUp() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Resets the test purchases to the subscription type with none owned, so each test starts
        // unpaid unless it says otherwise.
        ReactiveBilling.setTestPurchases(PurchaseType.SUBSCRIPTION);
        RxJavaHooks.reset();
    }

    private void runChecks(boolean downgradingPurchase) {
        BillingManager.checkBillingSupport(App.getInstance(), downgradingPurchase);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anUnpaidUserLosesAStoredSubscriptionAndSeesThePrice() {
        // Set beforehand so the test shows that the check clears a stored subscription when
        // nothing is owned.
        BillingManager.setSubscribed(true);

        runChecks(false);

        assertTrue(Prefs.getBoolean("is_billing_supported_key", false));
        assertNotNull(BillingManager.currentSku);
        assertFalse(BillingManager.isSubscribed());
        // Losing a subscription posts no event; only a restore does, as the next test shows.
        assertTrue(posted.isEmpty());
    }

    @Test
    public void anOwnedSubscriptionIsRestored() {
        ReactiveBilling.setTestPurchases(PurchaseType.SUBSCRIPTION, "subscription_monthly_1");

        runChecks(false);

        assertTrue(BillingManager.isSubscribed());
        assertEquals(1, posted.size());
        assertTrue(posted.get(0).isSubscribed());
    }

    @Test
    public void aDowngradeWithNothingOwnedStartsAPurchaseThatStaysUnpaid() {
        List<PurchaseResponse> ends = new ArrayList<>();
        // Subscribed before the check so it catches the response of the purchase the downgrade
        // starts, and unsubscribed right after.
        Subscription flow = ReactiveBilling.getInstance(App.getInstance()).purchaseFlow().subscribe(ends::add);

        runChecks(true);
        flow.unsubscribe();

        assertEquals(1, ends.size());
        assertFalse(ends.get(0).isSuccess());
        assertFalse(BillingManager.isSubscribed());
    }
}
