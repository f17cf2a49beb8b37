/*
 * Every member returns a constant, so every LoginKey, including one recreated from a parcel, is
 * interchangeable as a key in collections.
 */
package com.telnovo.full.fragments.login_flow.fragment_login.login_key;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The value class of LoginKey, as AutoValue makes it, with the Parcelable part that LoginKeyCreator
 * uses. The key has no properties: all LoginKeys are equal, and a parcel carries only the class.
 */
final class AutoValue_LoginKey extends LoginKey {

    public static final Parcelable.Creator<AutoValue_LoginKey> CREATOR = new LoginKeyCreator();

    AutoValue_LoginKey() {
    }

    /**
     * Reads nothing, as writeToParcel writes nothing, so both sides of the parcel agree at zero
     * bytes.
     */
    AutoValue_LoginKey(Parcel in) {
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
        return "LoginKey{}";
    }

    @Override
    public boolean equals(Object o) {
        // True for any LoginKey, and hashCode is fixed to match.
        return o == this || o instanceof LoginKey;
    }

    @Override
    public int hashCode() {
        return 1;
    }
}
