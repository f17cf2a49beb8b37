/*
 * Stand-in for Branch's InstallListener: takes the Play install referrer broadcast and keeps its
 * "referrer" for Branch's first session in this process.
 */
package io.branch.referral;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallListener extends BroadcastReceiver {
    private static String installReferrer;

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent == null ? null : intent.getStringExtra("referrer");
        if (referrer != null) {
            synchronized (InstallListener.class) {
                installReferrer = referrer;
            }
        }
    }

    /** The referrer received, once: later calls get null. */
    static synchronized String takeInstallReferrer() {
        String referrer = installReferrer;
        installReferrer = null;
        return referrer;
    }
}
