/*
 * Constant equality, hash and text make every instance, including one restored from a parcel, the
 * same key in sets and maps.
 */
package com.telnovo.full.fragments.login_flow.fragment_signup.signup_key;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The value class of SignUpKey, as AutoValue makes it, with the Parcelable part that
 * SignUpKeyCreator uses. The key has no properties: all SignUpKeys are equal, and a parcel carries
 * only the class.
 */
final class AutoValue_SignUpKey extends SignUpKey {

    /**
     * Android looks up this public static CREATOR field by name when unparcelling.
     */
    public static final Parcelable.Creator<AutoValue_SignUpKey> CREATOR = new SignUpKeyCreator();

    AutoValue_SignUpKey() {
    }

    AutoValue_SignUpKey(Parcel in) {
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
        return "SignUpKey{}";
    }

    @Override
    public boolean equals(Object o) {
        return o == this || o instanceof SignUpKey;
    }

    @Override
    public int hashCode() {
        // One fixed value, consistent with equals matching every SignUpKey.
        return 1;
    }
}
