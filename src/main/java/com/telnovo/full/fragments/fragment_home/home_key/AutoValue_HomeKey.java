/*
 * Gives the key a parcel form and equality by type alone, so a restored key equals the saved one.
 */
package com.telnovo.full.fragments.fragment_home.home_key;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The value class of HomeKey, as AutoValue makes it, with the Parcelable part that
 * HomeKeyParcelCreator uses. The key has no properties: all HomeKeys are equal, and a parcel
 * carries only the class.
 */
final class AutoValue_HomeKey extends HomeKey {

    /**
     * Android's Parcelable contract looks up a public static field with exactly this name to
     * rebuild the object.
     */
    public static final Parcelable.Creator<AutoValue_HomeKey> CREATOR = new HomeKeyParcelCreator();

    AutoValue_HomeKey() {
    }

    AutoValue_HomeKey(Parcel in) {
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
        return "HomeKey{}";
    }

    @Override
    public boolean equals(Object o) {
        // Any HomeKey matches, whatever its concrete class; null gives false.
        return o == this || o instanceof HomeKey;
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals.
        return 1;
    }
}
