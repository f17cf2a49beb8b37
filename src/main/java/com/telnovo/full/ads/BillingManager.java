package com.telnovo.full.ads;

import android.content.Context;
import android.widget.Toast;

import com.github.lukaspili.reactivebilling.a.b_2;
import com.github.lukaspili.reactivebilling.a.c_2;
import com.github.lukaspili.reactivebilling.a.d_2;
import com.github.lukaspili.reactivebilling.e_2;
import com.telnovo.full.events.BillingHolder;
import com.telnovo.full.utils.Prefs;
import com.telnovo.full.utils.DebugLog;

import org.greenrobot.eventbus.EventBus;

import l.a.b.a_2;

import rx.schedulers.Schedulers;

public class BillingManager {

    public static boolean subscribed;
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
        e_2.a(context)
                .a(c_2.SUBSCRIPTION, monthlySubscriptionSku)
                .b(Schedulers.io())
                .a(a_2.a())
                .a(response -> {
                    if (response.b()) {
                        if (response.c() != null && !response.c().isEmpty()) {
                            d_2 purchase = response.c().get(0);
                            currentSku = purchase.a();
                            restorePurchase(context, purchase, downgradingPurchase);
                        }
                    } else {
                        DebugLog.debug("jdoe", "failure");
                    }
                }, throwable -> DebugLog.debug("", ""));

    }

    public static void checkBillingSupport(Context context, boolean downgradingPurchase) {

        e_2.a(context)
                .a(c_2.PRODUCT)
                .b(Schedulers.io())
                .a(a_2.a())
                .a(response -> {

                    if (response.b()) {
                        setBillingSupported(true);
                        checkSubscriptions(context, downgradingPurchase);
                    } else {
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
    public static void restorePurchase(Context context, d_2 purchase, boolean downgradingPurchase) {

        e_2.a(context)
                .a(c_2.SUBSCRIPTION, (String) null)
                .b(Schedulers.io())
                .a(a_2.a())
                .a(response -> {

                    if (response.b()) {
                        if (response.c().isEmpty()) {
                            //No purchases found
                            if (downgradingPurchase) {
                                buySubscription(context, purchase);
                            } else {
                                setSubscribed(false);
                            }
                        } else if (response.c().get(0) != null &&
                                response.c().get(0).a() != null) {
                            if (response.c().get(0).a().a() == b_2.PURCHASED) {
                                setSubscribed(true);
                                EventBus.getDefault().a(new BillingHolder(true));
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
    public static void buySubscription(Context context, d_2 purchase) {

        e_2.a(context)
                .a(purchase.b(),
                        purchase.c(), null, null)
                .b(Schedulers.io())
                .a(a_2.a())
                .a(response -> response.b(), throwable -> DebugLog.debug("", ""));
    }
}
