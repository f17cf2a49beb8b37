/*
 * Stand-in for reactive-billing's Response: a Play Billing response code (0 = OK, 1 = user
 * canceled, ...).
 */
package com.github.lukaspili.reactivebilling.response;

public class Response {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

    private final int responseCode;

    public Response(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public boolean isSuccess() {
        return responseCode == BILLING_RESPONSE_RESULT_OK;
    }
}
