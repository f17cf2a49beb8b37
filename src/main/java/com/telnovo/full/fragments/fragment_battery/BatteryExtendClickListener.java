/*
 * Click handler for the extend-battery button: logs the extend-battery analytics event through the
 * fragment, then replaces the top navigation key with RamKey.create().
 */
package com.telnovo.full.fragments.fragment_battery;

import android.view.View;

import com.telnovo.full.activities.main_activity.MainActivity;
import com.telnovo.full.fragments.fragment_clean_ram.ram_key.RamKey;

class BatteryExtendClickListener implements View.OnClickListener {

    final BatteryFragment batteryFragment;

    BatteryExtendClickListener(BatteryFragment batteryFragment){
        this.batteryFragment =batteryFragment;
    }

    @Override
    public void onClick(View view) {
        batteryFragment.sendExtendBatteryAnalytics();
        MainActivity.getInstance(batteryFragment.rootView.getContext()).replaceTopKey(RamKey.create());
    }
}
