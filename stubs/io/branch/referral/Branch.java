/*
 * Stand-in for Branch's attribution SDK (io.branch.sdk.android:library), whose servers can't be
 * reached here. initSession answers on the main thread with the referring parameters found on
 * this machine: the query parameters of the link the activity was opened with, else those of the
 * install referrer InstallListener took (first session only), else none ({}).
 */
package io.branch.referral;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class Branch {
    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    private static Branch instance;

    private Branch() {
    }

    public static synchronized Branch getInstance() {
        // Branch's own getInstance() only returns an instance made earlier (for example by
        // getAutoInstance with a Context) and gives null before that, while this stub creates one
        // on the first call.
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    public boolean initSession(final BranchReferralInitListener callback, Uri data, Activity activity) {
        // Branch's own referring parameters also carry keys it adds itself, such as
        // +clicked_branch_link and +is_first_session, while this object holds only the pairs taken
        // from the link or the install referrer.
        JSONObject params = new JSONObject();
        BranchError error = null;
        try {
            if (data != null && data.isHierarchical() && data.getQuery() != null) {
                for (String name : data.getQueryParameterNames()) {
                    params.put(name, data.getQueryParameter(name));
                }
            } else {
                String referrer = InstallListener.takeInstallReferrer();
                if (referrer != null) {
                    for (String pair : URLDecoder.decode(referrer, "UTF-8").split("&")) {
                        int eq = pair.indexOf('=');
                        if (eq > 0) {
                            params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                                    URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                        }
                    }
                }
            }
        } catch (JSONException | UnsupportedEncodingException | IllegalArgumentException e) {
            error = new BranchError(e.getMessage());
        }
        final JSONObject result = error == null ? params : null;
        final BranchError resultError = error;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onInitFinished(result, resultError));
        }
        return true;
    }
}
