/*
 * Parcelable creator for the generated StorageKey class. It rebuilds each key through that class's
 * Parcel constructor and allocates typed arrays of the requested size.
 */
package com.telnovo.full.fragments.fragment_storage.storage_key;

import android.os.Parcel;
import android.os.Parcelable;

final class StorageKeyParcelCreator implements Parcelable.Creator<AutoValue_StorageKey> {
    StorageKeyParcelCreator() {
    }

    @Override
    public AutoValue_StorageKey createFromParcel(Parcel in) {
        return new AutoValue_StorageKey(in);
    }

    @Override
    public AutoValue_StorageKey[] newArray(int size) {
        return new AutoValue_StorageKey[size];
    }
}
