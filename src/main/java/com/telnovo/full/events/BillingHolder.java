/*
 * Carries either a purchase response or a subscription flag; each constructor sets one field and
 * leaves the other at its default.
 */
package com.telnovo.full.events;

import com.github.lukaspili.reactivebilling.response.PurchaseResponse;

public class BillingHolder {
    private boolean subscribed;

    private PurchaseResponse purchase;

    /**
     * subscribed stays false with this constructor.
     */
    public BillingHolder(PurchaseResponse purchase) {
        this.purchase = purchase;
    }

    public PurchaseResponse getPurchase() {
        return purchase;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    /**
     * purchase stays null with this constructor.
     */
    public BillingHolder(boolean subscribed) {
        this.subscribed = subscribed;
    }
}
