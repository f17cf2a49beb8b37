/*
 * Declares no methods; BatteryPresenter implements it, so it only marks that type.
 */
package com.telnovo.full.fragments.fragment_battery;

public interface BatteryCallbacks {
}
