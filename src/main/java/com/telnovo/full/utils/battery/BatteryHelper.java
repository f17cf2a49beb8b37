package com.telnovo.full.utils.battery;

import android.content.Context;
import android.os.BatteryManager;

import com.telnovo.full.utils.ErrorReporter;

import java.util.Locale;

public class BatteryHelper {

    /**
     * The battery's design capacity in mAh, as text ("3000"). It comes from the device's power
     * profile; where that can't be read, from the charge counter scaled to a full battery; "0" when
     * neither is known.
     */
    public static String getBatteryCapacity(Context context) {
        double capacity = 0;
        try {
            Object powerProfile = Class.forName("com.android.internal.os.PowerProfile")
                    .getConstructor(Context.class).newInstance(context);
            capacity = (Double) powerProfile.getClass().getMethod("getBatteryCapacity").invoke(powerProfile);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        if (capacity <= 0) {
            BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            if (batteryManager != null) {
                int chargeMicroAh = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
                int percent = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                if (chargeMicroAh > 0 && percent > 0) {
                    capacity = chargeMicroAh / 1000.0 * 100 / percent;
                }
            }
        }
        return String.format(Locale.ENGLISH, "%.0f", Math.max(capacity, 0));
    }
}
