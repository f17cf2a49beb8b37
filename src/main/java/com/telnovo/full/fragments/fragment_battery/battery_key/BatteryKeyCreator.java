/*
 * Parcelable creator for the AutoValue battery key: it rebuilds a key through its Parcel
 * constructor and allocates typed arrays of the requested size.
 */
package com.telnovo.full.fragments.fragment_battery.battery_key;

import android.os.Parcel;
import android.os.Parcelable;

final class BatteryKeyCreator implements Parcelable.Creator<AutoValue_BatteryKey> {
    @Override
    public AutoValue_BatteryKey createFromParcel(Parcel parcel) {
        return new AutoValue_BatteryKey(parcel);
    }

    @Override
    public AutoValue_BatteryKey[] newArray(int i) {
        return new AutoValue_BatteryKey[i];
    }
}
