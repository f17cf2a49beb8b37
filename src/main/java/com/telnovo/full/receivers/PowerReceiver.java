package com.telnovo.full.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telnovo.full.events.ToggleHolder;
import com.telnovo.full.utils.DebugLog;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts a ToggleHolder event on the bus: true when power connects, false when it disconnects.
 */
public class PowerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if(Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())){
            EventBus.getDefault().post(new ToggleHolder(true));
            DebugLog.debug("janedoe","ACTION_POWER_CONNECTED");
        }else if(Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())){
            EventBus.getDefault().post(new ToggleHolder(false));
            DebugLog.debug("janedoe","ACTION_POWER_DISCONNECTED");
        }
    }
}
