/*
 * Parcelable creator that rebuilds AutoValue_LoginKey instances from a Parcel and allocates typed
 * arrays of them, as Android needs when restoring parceled keys.
 */
package com.telnovo.full.fragments.login_flow.fragment_login.login_key;

import android.os.Parcel;
import android.os.Parcelable;

final class LoginKeyCreator implements Parcelable.Creator<AutoValue_LoginKey> {
    @Override
    public AutoValue_LoginKey createFromParcel(Parcel parcel) {
        return new AutoValue_LoginKey(parcel);
    }

    @Override
    public AutoValue_LoginKey[] newArray(int i) {
        return new AutoValue_LoginKey[i];
    }
}
