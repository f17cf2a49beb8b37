/*
 * Gives the key a parcel form and equality by type alone, so a restored key equals the one that
 * was saved.
 */
package com.telnovo.full.fragments.fall_detection_flow.fall_detection_result.fall_detect_result_key;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The value class of FallDetectResultKey, as AutoValue makes it, with the Parcelable part that
 * FallDetectResultKeyCreator uses. The key has no properties: all FallDetectResultKeys are equal,
 * and a parcel carries only the class.
 */
final class AutoValue_FallDetectResultKey extends FallDetectResultKey {

    /**
     * Android's Parcelable contract looks up a public static field with exactly this name to
     * rebuild the object from a parcel.
     */
    public static final Parcelable.Creator<AutoValue_FallDetectResultKey> CREATOR =
            new FallDetectResultKeyCreator();

    AutoValue_FallDetectResultKey() {
    }

    AutoValue_FallDetectResultKey(Parcel in) {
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
        return "FallDetectResultKey{}";
    }

    @Override
    public boolean equals(Object o) {
        // Any FallDetectResultKey matches, whatever its concrete class; null fails the instanceof
        // test.
        return o == this || o instanceof FallDetectResultKey;
    }

    @Override
    public int hashCode() {
        // A constant hash is the one consistent with equals here, since every key equals every
        // other.
        return 1;
    }
}
