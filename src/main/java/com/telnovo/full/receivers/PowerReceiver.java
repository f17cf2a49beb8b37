/*
 * Turns power connect and disconnect broadcasts into EventBus posts plus debug logs. Any other
 * action is ignored.
 */
package com.telnovo.full.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telnovo.full.events.PowerEvent;
import com.telnovo.full.utils.DebugLog;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts a PowerEvent on the bus: true when power connects, false when it disconnects.
 */
public class PowerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling equals on the constant means a null action matches neither branch instead of
        // throwing.
        if(Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())){
            EventBus.getDefault().post(new PowerEvent(true));
            DebugLog.debug("janedoe","ACTION_POWER_CONNECTED");
        }else if(Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())){
            EventBus.getDefault().post(new PowerEvent(false));
            DebugLog.debug("janedoe","ACTION_POWER_DISCONNECTED");
        }
    }
}
