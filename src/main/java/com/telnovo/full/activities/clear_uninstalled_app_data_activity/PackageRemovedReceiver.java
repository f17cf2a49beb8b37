/*
 * Starts the clear-data screen for the package named in the received broadcast.
 */
package com.telnovo.full.activities.clear_uninstalled_app_data_activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Opens ClearUninstalledAppDataActivity for an app that was just uninstalled: the broadcast's data
 * is "package:<name>", and the activity takes the name as its "appData" extra.
 */
public class PackageRemovedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent clearData = new Intent(context, ClearUninstalledAppDataActivity.class);
        // getSchemeSpecificPart drops the "package:" scheme, so "package:com.example.app" yields
        // "com.example.app".
        clearData.putExtra("appData", intent.getData().getSchemeSpecificPart());
        // The context a receiver is given is not an Activity, so starting an activity from it
        // needs a new task.
        clearData.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(clearData);
    }
}
