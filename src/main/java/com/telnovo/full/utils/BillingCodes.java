/*
 * Maps an int response code to a fixed name through one switch and keeps no state; every code
 * outside -3 to 8 falls to the default branch.
 */
package com.telnovo.full.utils;

/**
 * Names of the Play Billing response codes, for the purchase log.
 */
public class BillingCodes {

    public static String getDescription(int responseCode) {
        switch (responseCode) {
            case -3: return "SERVICE_TIMEOUT";
            case -2: return "FEATURE_NOT_SUPPORTED";
            case -1: return "SERVICE_DISCONNECTED";
            case 0: return "OK";
            case 1: return "USER_CANCELED";
            case 2: return "SERVICE_UNAVAILABLE";
            case 3: return "BILLING_UNAVAILABLE";
            case 4: return "ITEM_UNAVAILABLE";
            case 5: return "DEVELOPER_ERROR";
            case 6: return "ERROR";
            case 7: return "ITEM_ALREADY_OWNED";
            case 8: return "ITEM_NOT_OWNED";
            // An unlisted code such as 12 gives "UNKNOWN (12)", so the log still shows the raw
            // number.
            default: return "UNKNOWN (" + responseCode + ")";
        }
    }
}
