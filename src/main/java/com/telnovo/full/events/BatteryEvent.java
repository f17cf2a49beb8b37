/*
 * Bundles an EasyBatteryMod reference with a boolean. getBattery returns the very object given to
 * the constructor, and isLow returns the flag as given.
 */
package com.telnovo.full.events;

import github.nisrulz.easydeviceinfo.base.EasyBatteryMod;

/**
 * Event pairing the battery's state with a low flag (true for a battery-low broadcast). Both are
 * fixed at construction.
 */
public class BatteryEvent {

    private EasyBatteryMod battery;
    private boolean low;

    public BatteryEvent(EasyBatteryMod battery, boolean low) {
        this.battery = battery;
        this.low = low;
    }

    public EasyBatteryMod getBattery() {
        return battery;
    }

    public boolean isLow() {
        return low;
    }
}
