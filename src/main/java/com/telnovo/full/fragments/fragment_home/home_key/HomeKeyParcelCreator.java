/*
 * Rebuilds home keys from a Parcel through the AutoValue subclass's parcel constructor, and makes
 * typed arrays of them, as Parcelable.Creator requires.
 */
package com.telnovo.full.fragments.fragment_home.home_key;

import android.os.Parcel;
import android.os.Parcelable;

final class HomeKeyParcelCreator implements Parcelable.Creator<AutoValue_HomeKey> {
    @Override
    public AutoValue_HomeKey createFromParcel(Parcel in) {
        return new AutoValue_HomeKey(in);
    }

    @Override
    public AutoValue_HomeKey[] newArray(int size) {
        return new AutoValue_HomeKey[size];
    }
}
