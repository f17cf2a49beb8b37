/*
 * Stand-in for reactive-billing's PurchaseState.
 */
package com.github.lukaspili.reactivebilling.model;

public enum PurchaseState {
    PURCHASED,
    CANCELED,
    REFUNDED
}
