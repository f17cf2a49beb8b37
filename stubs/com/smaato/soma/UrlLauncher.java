// Stand-in for Smaato SOMA (9.x) UrlLauncher: opens a click-through URL in the browser.
package com.smaato.soma;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.smaato.soma.debug.DebugCategory;
import com.smaato.soma.debug.Debugger;
import com.smaato.soma.debug.LogMessage;

public final class UrlLauncher {
    private UrlLauncher() {
    }

    public static void openUrl(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Debugger.log(new LogMessage("UrlLauncher", "No app opens " + url, 1, DebugCategory.WARNING));
        }
    }
}
