// Stand-in for Fyber Marketplace / Inneractive SDK (7.x) UrlOpener: opens a click-through URL in the
// browser and says whether it could.
package com.fyber.inneractive.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class UrlOpener {
    private UrlOpener() {
    }

    public static int openUrl(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return OpenResult.OPENED_IN_BROWSER;
        } catch (RuntimeException e) {
            IAlog.verbose("could not open " + url + ": " + e);
            return OpenResult.FAILED;
        }
    }

    public static final class OpenResult {
        public static final int FAILED = 0;
        public static final int OPENED_IN_BROWSER = 1;

        private OpenResult() {
        }
    }
}
