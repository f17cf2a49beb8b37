/*
 * Parcelable.Creator that rebuilds AutoValue_HistoryKey objects from a Parcel through its Parcel
 * constructor and allocates typed arrays of the requested size.
 */
package com.telnovo.full.fragments.fragment_history.history_key;

import android.os.Parcel;
import android.os.Parcelable;

final class HistoryKeyCreator implements Parcelable.Creator<AutoValue_HistoryKey> {
    @Override
    public AutoValue_HistoryKey createFromParcel(Parcel in) {
        return new AutoValue_HistoryKey(in);
    }

    @Override
    public AutoValue_HistoryKey[] newArray(int size) {
        return new AutoValue_HistoryKey[size];
    }
}
