/*
 * Stand-in for reactive-billing's PurchaseResponse: how a purchase flow ended.
 */
package com.github.lukaspili.reactivebilling.response;

import com.github.lukaspili.reactivebilling.model.Purchase;

public class PurchaseResponse extends Response {
    private final Purchase purchase;

    public PurchaseResponse(int responseCode, Purchase purchase) {
        super(responseCode);
        this.purchase = purchase;
    }

    /** Null unless the flow ended in a purchase. */
    public Purchase getPurchase() {
        return purchase;
    }

    public boolean isCancelled() {
        return getResponseCode() == BILLING_RESPONSE_RESULT_USER_CANCELED;
    }
}
