/*
 * Stand-in for reactive-billing's Purchase: an owned product and its state.
 */
package com.github.lukaspili.reactivebilling.model;

public class Purchase {
    private final String productId;
    private final PurchaseState purchaseState;

    public Purchase(String productId, PurchaseState purchaseState) {
        this.productId = productId;
        this.purchaseState = purchaseState;
    }

    public String getProductId() {
        return productId;
    }

    public PurchaseState getPurchaseState() {
        return purchaseState;
    }
}
