/*
 * Parcelable creator that rebuilds AutoValue_RamKey objects through their Parcel constructor and
 * allocates typed arrays of them when a Parcel is read.
 */
package com.telnovo.full.fragments.fragment_clean_ram.ram_key;

import android.os.Parcel;
import android.os.Parcelable;

final class RamKeyCreator implements Parcelable.Creator<AutoValue_RamKey> {
  @Override public AutoValue_RamKey createFromParcel(Parcel in) {
    return new AutoValue_RamKey(in);
  }

  @Override public AutoValue_RamKey[] newArray(int size) {
    return new AutoValue_RamKey[size];
  }
}
