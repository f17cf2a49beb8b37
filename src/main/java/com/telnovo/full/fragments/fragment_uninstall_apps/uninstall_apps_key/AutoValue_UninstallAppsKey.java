/*
 * With no fields, equality, hash code and text are constants. Every instance, including one
 * restored from a parcel, is the same key to a set or map.
 */
package com.telnovo.full.fragments.fragment_uninstall_apps.uninstall_apps_key;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The value class of UninstallAppsKey, as AutoValue makes it, with the Parcelable part that
 * UninstallAppsKeyCreator uses. The key has no properties: all UninstallAppsKeys are equal, and a
 * parcel carries only the class.
 */
final class AutoValue_UninstallAppsKey extends UninstallAppsKey {

    public static final Parcelable.Creator<AutoValue_UninstallAppsKey> CREATOR =
            new UninstallAppsKeyCreator();

    AutoValue_UninstallAppsKey() {
    }

    AutoValue_UninstallAppsKey(Parcel in) {
        // no properties to read
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // no properties to write
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are zero.
        return 0;
    }

    @Override
    public String toString() {
        return "UninstallAppsKey{}";
    }

    @Override
    public boolean equals(Object o) {
        // True for any UninstallAppsKey, which the constant hash code matches.
        return o == this || o instanceof UninstallAppsKey;
    }

    @Override
    public int hashCode() {
        return 1;
    }
}
