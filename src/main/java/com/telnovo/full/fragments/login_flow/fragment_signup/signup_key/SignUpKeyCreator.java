/*
 * Parcelable creator that rebuilds AutoValue_SignUpKey instances from a Parcel and allocates typed
 * arrays of them, as Android needs when restoring parceled keys.
 */
package com.telnovo.full.fragments.login_flow.fragment_signup.signup_key;

import android.os.Parcel;
import android.os.Parcelable;

final class SignUpKeyCreator implements Parcelable.Creator<AutoValue_SignUpKey> {
    @Override
    public AutoValue_SignUpKey createFromParcel(Parcel parcel) {
        return new AutoValue_SignUpKey(parcel);
    }

    @Override
    public AutoValue_SignUpKey[] newArray(int i) {
        return new AutoValue_SignUpKey[i];
    }
}
