/*
 * Stand-in for reactive-billing's SkuDetails: a product of the store with its price.
 */
package com.github.lukaspili.reactivebilling.model;

public class SkuDetails {
    private final String productId;
    private final PurchaseType purchaseType;
    private final String price;

    public SkuDetails(String productId, PurchaseType purchaseType, String price) {
        this.productId = productId;
        this.purchaseType = purchaseType;
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public PurchaseType getPurchaseType() {
        return purchaseType;
    }

    /** The formatted price, as the store shows it. */
    public String getPrice() {
        return price;
    }
}
