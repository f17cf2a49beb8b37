/*
 * Stand-in for reactive-billing's GetPurchasesResponse: the purchases the user owns, each with
 * its signature.
 */
package com.github.lukaspili.reactivebilling.response;

import com.github.lukaspili.reactivebilling.model.Purchase;

import java.util.List;

public class GetPurchasesResponse extends Response {
    private final List<PurchaseResponse> list;

    public GetPurchasesResponse(int responseCode, List<PurchaseResponse> list) {
        super(responseCode);
        this.list = list;
    }

    public List<PurchaseResponse> getList() {
        return list;
    }

    public static class PurchaseResponse {
        private final Purchase purchase;
        private final String signature;

        public PurchaseResponse(Purchase purchase, String signature) {
            this.purchase = purchase;
            this.signature = signature;
        }

        public Purchase getPurchase() {
            return purchase;
        }

        public String getSignature() {
            return signature;
        }
    }
}
