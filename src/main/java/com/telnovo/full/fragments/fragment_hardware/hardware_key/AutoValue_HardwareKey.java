/*
 * Gives the key a parcel form and equality by type alone, so a restored key equals the saved one.
 */
package com.telnovo.full.fragments.fragment_hardware.hardware_key;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The value class of HardwareKey, as AutoValue makes it, with the Parcelable part that
 * HardwareKeyCreator uses. The key has no properties: all HardwareKeys are equal, and a parcel
 * carries only the class.
 */
final class AutoValue_HardwareKey extends HardwareKey {

    /**
     * Android's Parcelable contract looks up a public static field with exactly this name to
     * rebuild the object.
     */
    public static final Parcelable.Creator<AutoValue_HardwareKey> CREATOR =
            new HardwareKeyCreator();

    AutoValue_HardwareKey() {
    }

    AutoValue_HardwareKey(Parcel in) {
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
        return "HardwareKey{}";
    }

    @Override
    public boolean equals(Object o) {
        // Any HardwareKey matches, whatever its concrete class; null gives false.
        return o == this || o instanceof HardwareKey;
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, since all keys are equal.
        return 1;
    }
}
