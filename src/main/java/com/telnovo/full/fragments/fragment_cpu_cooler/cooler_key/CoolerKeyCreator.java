/*
 * Parcelable creator that rebuilds AutoValue_CoolerKey instances from a Parcel and allocates typed
 * arrays of them for Android's parceling.
 */
package com.telnovo.full.fragments.fragment_cpu_cooler.cooler_key;

import android.os.Parcel;
import android.os.Parcelable;

final class CoolerKeyCreator implements Parcelable.Creator<AutoValue_CoolerKey> {
  @Override
  public AutoValue_CoolerKey createFromParcel(Parcel in) {
    return new AutoValue_CoolerKey(in);
  }

  @Override
  public AutoValue_CoolerKey[] newArray(int size) {
    return new AutoValue_CoolerKey[size];
  }
}
