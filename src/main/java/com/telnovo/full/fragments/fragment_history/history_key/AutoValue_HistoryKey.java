/*
 * Gives the key a parcel form and equality by type alone, so a restored key equals the saved one.
 */
package com.telnovo.full.fragments.fragment_history.history_key;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The value class of HistoryKey, as AutoValue makes it, with the Parcelable part that
 * HistoryKeyCreator uses. The key has no properties: all HistoryKeys are equal, and a parcel
 * carries only the class.
 */
final class AutoValue_HistoryKey extends HistoryKey {

    /**
     * Android's Parcelable contract looks up a public static field with exactly this name to
     * rebuild the object.
     */
    public static final Parcelable.Creator<AutoValue_HistoryKey> CREATOR = new HistoryKeyCreator();

    AutoValue_HistoryKey() {
    }

    AutoValue_HistoryKey(Parcel in) {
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
        return "HistoryKey{}";
    }

    @Override
    public boolean equals(Object o) {
        // Any HistoryKey matches, whatever its concrete class; null gives false.
        return o == this || o instanceof HistoryKey;
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, since all keys are equal.
        return 1;
    }
}
