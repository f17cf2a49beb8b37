/*
 * Gives the key a parcel form and equality by type alone, so a restored key equals the one that
 * was saved.
 */
package com.telnovo.full.fragments.fall_detection_flow.fall_detection_shake.fall_detect_shake_key;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The value class of FallDetectShakeKey, as AutoValue makes it, with the Parcelable part that
 * FallDetectShakeKeyCreator uses. The key has no properties: all FallDetectShakeKeys are equal, and
 * a parcel carries only the class.
 */
final class AutoValue_FallDetectShakeKey extends FallDetectShakeKey {

    /**
     * Android's Parcelable contract looks up a public static field with exactly this name to
     * rebuild the object from a parcel.
     */
    public static final Parcelable.Creator<AutoValue_FallDetectShakeKey> CREATOR =
            new FallDetectShakeKeyCreator();

    AutoValue_FallDetectShakeKey() {
    }

    AutoValue_FallDetectShakeKey(Parcel in) {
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
        return "FallDetectShakeKey{}";
    }

    @Override
    public boolean equals(Object o) {
        // Any FallDetectShakeKey matches, whatever its concrete class; null fails the instanceof
        // test.
        return o == this || o instanceof FallDetectShakeKey;
    }

    @Override
    public int hashCode() {
        // A constant hash is the one consistent with equals here, since every key equals every
        // other.
        return 1;
    }
}
