/*
 * Gives the key a parcel form and equality by type alone, so a key read back from a parcel equals
 * the one that was written.
 */
package com.telnovo.full.fragments.fall_detection_flow.fall_detection_fix_issues.fall_detect_permissions_key;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The value class of FallDetectPermissionsKey, as AutoValue makes it, with the Parcelable part that
 * FallDetectPermissionsKeyCreator uses. The key has no properties: all FallDetectPermissionsKeys
 * are equal, and a parcel carries only the class.
 */
final class AutoValue_FallDetectPermissionsKey extends FallDetectPermissionsKey {

    /**
     * Android's Parcelable contract looks up a public static field with exactly this name to
     * rebuild the object from a parcel.
     */
    public static final Parcelable.Creator<AutoValue_FallDetectPermissionsKey> CREATOR =
            new FallDetectPermissionsKeyCreator();

    AutoValue_FallDetectPermissionsKey() {
    }

    AutoValue_FallDetectPermissionsKey(Parcel in) {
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
        return "FallDetectPermissionsKey{}";
    }

    @Override
    public boolean equals(Object o) {
        // Any FallDetectPermissionsKey matches, whatever its concrete class; null fails the
        // instanceof test and gives false.
        return o == this || o instanceof FallDetectPermissionsKey;
    }

    @Override
    public int hashCode() {
        // A constant hash is the one consistent with equals here, since every key equals every
        // other.
        return 1;
    }
}
