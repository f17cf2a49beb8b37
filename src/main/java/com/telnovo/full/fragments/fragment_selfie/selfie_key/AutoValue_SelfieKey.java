/*
 * Every instance behaves the same: equality, hash and text are constants. A key read back from a
 * parcel therefore matches the one that was written, including as a map key.
 */
package com.telnovo.full.fragments.fragment_selfie.selfie_key;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The value class of SelfieKey, as AutoValue makes it, with the Parcelable part that
 * SelfieKeyCreator uses. The key has no properties: all SelfieKeys are equal, and a parcel carries
 * only the class.
 */
final class AutoValue_SelfieKey extends SelfieKey {

    /**
     * Android looks up this public static field by name to rebuild the key from a parcel.
     */
    public static final Parcelable.Creator<AutoValue_SelfieKey> CREATOR = new SelfieKeyCreator();

    AutoValue_SelfieKey() {
    }

    AutoValue_SelfieKey(Parcel in) {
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
        return "SelfieKey{}";
    }

    @Override
    public boolean equals(Object o) {
        return o == this || o instanceof SelfieKey;
    }

    @Override
    public int hashCode() {
        // A constant agrees with equals, which treats all keys alike.
        return 1;
    }
}
