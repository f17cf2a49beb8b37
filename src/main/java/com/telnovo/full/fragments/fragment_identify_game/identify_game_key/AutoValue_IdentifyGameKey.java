/*
 * Gives the key a parcel form and equality by type alone, so a restored key equals the saved one.
 */
package com.telnovo.full.fragments.fragment_identify_game.identify_game_key;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The value class of IdentifyGameKey, as AutoValue makes it, with the Parcelable part that
 * IdentifyGameKeyCreator uses. The key has no properties: all IdentifyGameKeys are equal, and a
 * parcel carries only the class.
 */
final class AutoValue_IdentifyGameKey extends IdentifyGameKey {

    /**
     * Android's Parcelable contract looks up a public static field with exactly this name to
     * rebuild the object from a parcel.
     */
    public static final Parcelable.Creator<AutoValue_IdentifyGameKey> CREATOR =
            new IdentifyGameKeyCreator();

    AutoValue_IdentifyGameKey() {
    }

    AutoValue_IdentifyGameKey(Parcel in) {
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
        return "IdentifyGameKey{}";
    }

    @Override
    public boolean equals(Object o) {
        // Any IdentifyGameKey matches, whatever its concrete class; null gives false.
        return o == this || o instanceof IdentifyGameKey;
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, since all keys are equal.
        return 1;
    }
}
