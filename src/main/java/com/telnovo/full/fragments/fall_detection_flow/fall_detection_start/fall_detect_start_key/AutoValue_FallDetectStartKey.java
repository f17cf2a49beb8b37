/*
 * Gives the key a parcel form and equality by type alone, so a restored key equals the one that
 * was saved.
 */
package com.telnovo.full.fragments.fall_detection_flow.fall_detection_start.fall_detect_start_key;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The value class of FallDetectStartKey, as AutoValue makes it, with the Parcelable part that
 * FallDetectStartKeyCreator uses. The key has no properties: all FallDetectStartKeys are equal, and
 * a parcel carries only the class.
 */
final class AutoValue_FallDetectStartKey extends FallDetectStartKey {

    /**
     * Android's Parcelable contract looks up a public static field with exactly this name to
     * rebuild the object from a parcel.
     */
    public static final Parcelable.Creator<AutoValue_FallDetectStartKey> CREATOR =
            new FallDetectStartKeyCreator();

    AutoValue_FallDetectStartKey() {
    }

    AutoValue_FallDetectStartKey(Parcel in) {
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
        return "FallDetectStartKey{}";
    }

    @Override
    public boolean equals(Object o) {
        // Any FallDetectStartKey matches, whatever its concrete class; null fails the instanceof
        // test.
        return o == this || o instanceof FallDetectStartKey;
    }

    @Override
    public int hashCode() {
        // A constant hash is the one consistent with equals here, since every key equals every
        // other.
        return 1;
    }
}
