/*
 * Handles the Play Store INSTALL_REFERRER broadcast. It parses the referrer extra as a query
 * string and stores utm_source in shared prefs when present. It then forwards the same intent to
 * Branch's InstallListener whether or not parsing succeeded. Broadcasts with any other action are
 * ignored.
 */
package com.telnovo.full.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.telnovo.full.utils.DebugLog;
import com.telnovo.full.utils.Prefs;

import io.branch.referral.InstallListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class InstallReferrerCustomReceiver extends BroadcastReceiver {

    private final String[] utmParamNames = {
            "utm_campaign",
            "utm_source",
            "utm_medium",
            "utm_term",
            "utm_content"
    };

    /**
     * Decodes the whole string once, splits it on '&', and then decodes each key and value again.
     * Example: "utm_source%3Dads%26utm_medium%3Dcpc" becomes {utm_source=ads, utm_medium=cpc}. A
     * pair without '=' gives idx -1, and substring(0, -1) throws StringIndexOutOfBoundsException.
     * For duplicate keys the later value wins, and LinkedHashMap keeps first-insertion order.
     */
    public static Map<String, String> parseReferrer(String referrer) throws UnsupportedEncodingException {
        if (referrer == null) {
            return null;
        }

        // Decode the whole referrer before splitting it
        referrer = URLDecoder.decode(referrer, "UTF-8");

        // Parse query parameters into a map
        Map<String, String> query_pairs = new LinkedHashMap<String, String>();
        String[] pairs = referrer.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
        }

        return query_pairs;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null && TextUtils.equals(action, "com.android.vending.INSTALL_REFERRER")) {
            try {
                Bundle extras = intent.getExtras();
                if (extras != null && extras.containsKey("referrer")) {
                    Map<String, String> params = parseReferrer(extras.getString("referrer"));
                    if (params != null) {
                        // Index 1 of utmParamNames is "utm_source".
                        String utm_source = params.get(utmParamNames[1]);
                        if (utm_source != null) {
                            Prefs.getPrefs().edit().putString(utmParamNames[1], utm_source).apply();
                        }
                    }
                }
            } catch (Exception e) {
                DebugLog.error("Referrer Error", e.getMessage());
            }
            // Sits outside the try block, so Branch receives the broadcast even when parsing
            // threw.
            new InstallListener().onReceive(context, intent);
        }
    }

}
