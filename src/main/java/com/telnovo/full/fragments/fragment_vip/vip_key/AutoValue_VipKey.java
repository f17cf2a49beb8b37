/*
 * Equality, hash code and text are all constants. Any two instances, including one read back from
 * a parcel, count as the same key.
 */
package com.telnovo.full.fragments.fragment_vip.vip_key;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The value class of VipKey, as AutoValue makes it, with the Parcelable part that VipKeyCreator
 * uses. The key has no properties: all VipKeys are equal, and a parcel carries only the class.
 */
final class AutoValue_VipKey extends VipKey {

    public static final Parcelable.Creator<AutoValue_VipKey> CREATOR = new VipKeyCreator();

    AutoValue_VipKey() {
    }

    AutoValue_VipKey(Parcel in) {
        // no properties to read
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // no properties to write
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors go into the parcel.
        return 0;
    }

    @Override
    public String toString() {
        return "VipKey{}";
    }

    @Override
    public boolean equals(Object o) {
        return o == this || o instanceof VipKey;
    }

    @Override
    public int hashCode() {
        // The same value for all instances, as equals requires.
        return 1;
    }
}
