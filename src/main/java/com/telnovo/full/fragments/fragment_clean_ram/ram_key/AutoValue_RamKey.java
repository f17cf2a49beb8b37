/*
 * Gives the key a parcel form and equality by type alone, so a restored key equals the saved one.
 */
package com.telnovo.full.fragments.fragment_clean_ram.ram_key;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The value class of RamKey, as AutoValue makes it, with the Parcelable part that RamKeyCreator
 * uses. The key has no properties: all RamKeys are equal, and a parcel carries only the class.
 */
final class AutoValue_RamKey extends RamKey {

    /**
     * Android's Parcelable contract looks up a public static field with exactly this name to
     * rebuild the object.
     */
    public static final Parcelable.Creator<AutoValue_RamKey> CREATOR = new RamKeyCreator();

    AutoValue_RamKey() {
    }

    AutoValue_RamKey(Parcel in) {
        // no properties to read
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // no properties to write
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public String toString() {
        return "RamKey{}";
    }

    @Override
    public boolean equals(Object o) {
        // Any RamKey matches, whatever its concrete class; null gives false.
        return o == this || o instanceof RamKey;
    }

    @Override
    public int hashCode() {
        return 1;
    }
}
