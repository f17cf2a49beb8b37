/*
 * Stand-in for reactive-billing (com.github.lukaspili.reactive-billing, over Play Billing), which
 * isn't served and whose store can't be reached here. It answers unpaid: billing is supported,
 * each asked product is listed at one test price, the user owns nothing, and a started purchase
 * ends canceled (no PURCHASED) on purchaseFlow. Only a test's own call to setTestPurchases makes
 * it answer paid for the products the test names. RxJava 1 Observables, as the library's.
 */
package com.github.lukaspili.reactivebilling;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.github.lukaspili.reactivebilling.model.Purchase;
import com.github.lukaspili.reactivebilling.model.PurchaseState;
import com.github.lukaspili.reactivebilling.model.PurchaseType;
import com.github.lukaspili.reactivebilling.model.SkuDetails;
import com.github.lukaspili.reactivebilling.response.GetPurchasesResponse;
import com.github.lukaspili.reactivebilling.response.GetSkuDetailsResponse;
import com.github.lukaspili.reactivebilling.response.PurchaseResponse;
import com.github.lukaspili.reactivebilling.response.Response;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.subjects.PublishSubject;

public class ReactiveBilling {
    private static final double TEST_PRICE = 0.99;
    private static ReactiveBilling instance;
    private static final Set<String> testPurchases = new HashSet<>();

    private final PublishSubject<PurchaseResponse> purchaseFlow = PublishSubject.create();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ReactiveBilling() {
    }

    public static synchronized ReactiveBilling getInstance(Context context) {
        if (instance == null) {
            instance = new ReactiveBilling();
        }
        return instance;
    }

    /** For tests only: the products of this type the user owns (none: unpaid again). */
    public static void setTestPurchases(PurchaseType purchaseType, String... productIds) {
        synchronized (testPurchases) {
            testPurchases.clear();
            for (String productId : productIds) {
                testPurchases.add(purchaseType + ":" + productId);
            }
        }
    }

    private static List<String> owned(PurchaseType purchaseType) {
        List<String> owned = new ArrayList<>();
        synchronized (testPurchases) {
            for (String key : testPurchases) {
                if (key.startsWith(purchaseType + ":")) {
                    owned.add(key.substring(purchaseType.toString().length() + 1));
                }
            }
        }
        return owned;
    }

    public Observable<Response> isBillingSupported(PurchaseType purchaseType) {
        return Observable.fromCallable(() -> new Response(Response.BILLING_RESPONSE_RESULT_OK));
    }

    public Observable<GetSkuDetailsResponse> getSkuDetails(PurchaseType purchaseType, String... productIds) {
        return Observable.fromCallable(() -> {
            // The price here is the fixed test amount, formatted in the default locale's currency,
            // not a localized price the store would give for each product.
            String price = NumberFormat.getCurrencyInstance().format(TEST_PRICE);
            List<SkuDetails> list = new ArrayList<>();
            for (String productId : productIds) {
                list.add(new SkuDetails(productId, purchaseType, price));
            }
            return new GetSkuDetailsResponse(Response.BILLING_RESPONSE_RESULT_OK, list);
        });
    }

    /**
     * The continuationToken is ignored in this stub and every owned product comes in one reply,
     * whereas Play Billing can page a long purchase list behind a token.
     */
    public Observable<GetPurchasesResponse> getPurchases(PurchaseType purchaseType, String continuationToken) {
        return Observable.fromCallable(() -> {
            List<GetPurchasesResponse.PurchaseResponse> list = new ArrayList<>();
            for (String productId : owned(purchaseType)) {
                // The signature is empty in this stub, whereas Play Billing returns a signature of
                // each purchase's data.
                list.add(new GetPurchasesResponse.PurchaseResponse(new Purchase(productId, PurchaseState.PURCHASED), ""));
            }
            return new GetPurchasesResponse(Response.BILLING_RESPONSE_RESULT_OK, list);
        });
    }

    /**
     * Starts the purchase: the returned response says it started, and purchaseFlow then hears how
     * it ended, on the main thread.
     */
    public Observable<Response> startPurchase(String productId, PurchaseType purchaseType,
                                              String developerPayload, Bundle extras) {
        // The developerPayload and extras are ignored and no purchase screen is shown here,
        // whereas the library hands them to Play Billing and the user goes through its purchase
        // dialog.
        return Observable.fromCallable(() -> {
            final PurchaseResponse end = owned(purchaseType).contains(productId)
                    ? new PurchaseResponse(Response.BILLING_RESPONSE_RESULT_OK, new Purchase(productId, PurchaseState.PURCHASED))
                    : new PurchaseResponse(Response.BILLING_RESPONSE_RESULT_USER_CANCELED, null);
            mainHandler.post(() -> purchaseFlow.onNext(end));
            return new Response(Response.BILLING_RESPONSE_RESULT_OK);
        });
    }

    public Observable<PurchaseResponse> purchaseFlow() {
        return purchaseFlow.asObservable();
    }
}
