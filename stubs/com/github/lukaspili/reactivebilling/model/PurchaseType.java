/*
 * Stand-in for reactive-billing's PurchaseType: one-time product or subscription.
 */
package com.github.lukaspili.reactivebilling.model;

public enum PurchaseType {
    PRODUCT,
    SUBSCRIPTION
}
