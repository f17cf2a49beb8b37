/*
 * Tracks whether the monthly subscription is active and keeps the answer both in Prefs and in
 * static fields. The check runs as a chain. checkBillingSupport asks ReactiveBilling whether
 * billing works, checkSubscriptions then fetches details for the monthly SKU, and restorePurchase
 * reads the owned subscriptions, records the state and posts a BillingHolder event when the
 * subscription is purchased. The downgradingPurchase flag is passed along the whole chain. When it
 * is true, a missing or unpurchased subscription starts buySubscription, and an unsupported device
 * gets a toast. Each request runs on the io scheduler and reports back on the main thread, and
 * errors are only written to the debug log.
 */
package com.telnovo.full.ads;

import android.content.Context;
import android.widget.Toast;

import com.github.lukaspili.reactivebilling.model.PurchaseState;
import com.github.lukaspili.reactivebilling.model.PurchaseType;
import com.github.lukaspili.reactivebilling.model.SkuDetails;
import com.github.lukaspili.reactivebilling.ReactiveBilling;
import com.telnovo.full.events.BillingHolder;
import com.telnovo.full.utils.Prefs;
import com.telnovo.full.utils.DebugLog;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

public class BillingManager {

    /**
     * This is a cached value. isSubscribed reloads it from Prefs on every call, so reading the
     * field directly can return an older value.
     */
    public static boolean subscribed;
    /**
     * Holds the last result of the billing support check, which is also saved under
     * "is_billing_supported_key".
     */
    public static boolean billingSupported;
    private static String monthlySubscriptionSku = "subscription_monthly_1";
    public static String currentSku;

    public static void init() {
    }

    public static void setBillingSupported(boolean billingSupported) {
        Prefs.save("is_billing_supported_key", billingSupported);
        BillingManager.billingSupported = billingSupported;
        DebugLog.debug("jdoe", "IS_BILLING_SUPPORTED: " + billingSupported);
    }

    /**
     * Reads the saved flag on every call and defaults to false until a check has stored one, so a
     * fresh install counts as not subscribed.
     */
    public static boolean isSubscribed() {
        BillingManager.subscribed = Prefs.getBoolean("is_subscribed_key", false);
        return subscribed;
    }

    public static void setSubscribed(boolean subscribed) {
        Prefs.save("is_subscribed_key", subscribed);
        BillingManager.subscribed = subscribed;
        DebugLog.debug("jdoe", "isSubscribed: " + subscribed);
    }

    public static void checkSubscriptions(Context context, boolean downgradingPurchase) {
        ReactiveBilling.getInstance(context)
                .getSkuDetails(PurchaseType.SUBSCRIPTION, monthlySubscriptionSku)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A failed response is only logged, and the stored subscription state stays as
                    // it was.
                    if (response.isSuccess()) {
                        // Only the first SKU detail is used, since the query names one SKU. An
                        // empty or null list ends the chain here without changing any state.
                        if (response.getList() != null && !response.getList().isEmpty()) {
                            SkuDetails purchase = response.getList().get(0);
                            currentSku = purchase.getPrice();
                            restorePurchase(context, purchase, downgradingPurchase);
                        }
                    } else {
                        DebugLog.debug("jdoe", "failure");
                    }
                }, throwable -> DebugLog.debug("", ""));

    }

    public static void checkBillingSupport(Context context, boolean downgradingPurchase) {

        ReactiveBilling.getInstance(context)
                .isBillingSupported(PurchaseType.PRODUCT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {

                    if (response.isSuccess()) {
                        setBillingSupported(true);
                        checkSubscriptions(context, downgradingPurchase);
                    } else {
                        // The toast appears only when downgradingPurchase is true. Checks made
                        // with false fail without any visible message.
                        if (downgradingPurchase) {
                            Toast.makeText(context, "Billing is not supported in your device", Toast.LENGTH_LONG).show();
                        }

                        setBillingSupported(false);
                    }
                }, throwable -> DebugLog.debug("", ""));

    }

    /**
     * Used to retrieve all purchased items
     */
    public static void restorePurchase(Context context, SkuDetails purchase, boolean downgradingPurchase) {

        ReactiveBilling.getInstance(context)
                .getPurchases(PurchaseType.SUBSCRIPTION, (String) null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {

                    if (response.isSuccess()) {
                        // With no owned subscriptions, the purchase flow starts if
                        // downgradingPurchase is true; otherwise the stored state is set to not
                        // subscribed.
                        if (response.getList().isEmpty()) {
                            //No purchases found
                            if (downgradingPurchase) {
                                buySubscription(context, purchase);
                            } else {
                                setSubscribed(false);
                            }
                        } else if (response.getList().get(0) != null &&
                                response.getList().get(0).getPurchase() != null) {
                            // Only the first purchase is examined. PURCHASED sets the flag and
                            // notifies subscribers on the default EventBus. Any other state clears
                            // the flag and, when downgradingPurchase is true, offers the purchase
                            // again.
                            if (response.getList().get(0).getPurchase().getPurchaseState() == PurchaseState.PURCHASED) {
                                setSubscribed(true);
                                EventBus.getDefault().post(new BillingHolder(true));
                            } else {
                                setSubscribed(false);
                                if (downgradingPurchase) {
                                    buySubscription(context, purchase);
                                }
                            }
                        }
                    }
                }, throwable -> DebugLog.debug("", ""));
    }

    /**
     * Starts the purchase flow for the given subscription.
     */
    public static void buySubscription(Context context, SkuDetails purchase) {

        ReactiveBilling.getInstance(context)
                .startPurchase(purchase.getProductId(),
                        purchase.getPurchaseType(), null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> response.isSuccess(), throwable -> DebugLog.debug("", ""));
    }
}
