package com.telnovo.full.events;

import com.github.lukaspili.reactivebilling.d.d_2;

/**
 * Each constructor sets one field. The other keeps its default: false, or a null purchase.
 */
public class BillingHolder {
    private boolean subscribed;

    private d_2 purchase;

    public BillingHolder(d_2 purchase) {
        this.purchase = purchase;
    }

    public d_2 getPurchase() {
        return purchase;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public BillingHolder(boolean subscribed) {
        this.subscribed = subscribed;
    }
}
