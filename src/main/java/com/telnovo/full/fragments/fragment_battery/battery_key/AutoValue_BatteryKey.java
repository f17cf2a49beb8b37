/*
 * Gives the key a parcel form and equality by type alone, so a restored key equals the saved one.
 */
package com.telnovo.full.fragments.fragment_battery.battery_key;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The value class of BatteryKey, as AutoValue makes it, with the Parcelable part that
 * BatteryKeyCreator uses. The key has no properties: all BatteryKeys are equal, and a parcel
 * carries only the class.
 */
final class AutoValue_BatteryKey extends BatteryKey {

    /**
     * Android's Parcelable contract looks up a public static field with exactly this name to
     * rebuild the object.
     */
    public static final Parcelable.Creator<AutoValue_BatteryKey> CREATOR = new BatteryKeyCreator();

    AutoValue_BatteryKey() {
    }

    AutoValue_BatteryKey(Parcel in) {
        // no properties to read
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // no properties to write
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "BatteryKey{}";
    }

    @Override
    public boolean equals(Object o) {
        // Any BatteryKey matches, whatever its concrete class; null gives false.
        return o == this || o instanceof BatteryKey;
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, since all keys are equal.
        return 1;
    }
}
