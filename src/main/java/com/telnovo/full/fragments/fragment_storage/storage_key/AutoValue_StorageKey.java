/*
 * Equality, hashing and toString are constants. A key that was parcelled and restored can be
 * swapped for any other instance, in collections or in comparisons.
 */
package com.telnovo.full.fragments.fragment_storage.storage_key;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The value class of StorageKey, as AutoValue makes it, with the Parcelable part that
 * StorageKeyParcelCreator uses. The key has no properties: all StorageKeys are equal, and a parcel
 * carries only the class.
 */
final class AutoValue_StorageKey extends StorageKey {

    public static final Parcelable.Creator<AutoValue_StorageKey> CREATOR =
            new StorageKeyParcelCreator();

    AutoValue_StorageKey() {
    }

    /**
     * Reads nothing, just as writeToParcel writes nothing, so reading and writing stay in step at
     * zero bytes.
     */
    AutoValue_StorageKey(Parcel in) {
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
        // Fixed text, since there are no properties to list between the braces.
        return "StorageKey{}";
    }

    @Override
    public boolean equals(Object o) {
        return o == this || o instanceof StorageKey;
    }

    @Override
    public int hashCode() {
        return 1;
    }
}
