/*
 * Parcelable creator that restores AutoValue_VipKey instances from a Parcel and allocates typed
 * arrays of them when keys are read back.
 */
package com.telnovo.full.fragments.fragment_vip.vip_key;

import android.os.Parcel;
import android.os.Parcelable;

final class VipKeyCreator implements Parcelable.Creator<AutoValue_VipKey> {
  @Override
  public AutoValue_VipKey createFromParcel(Parcel parcel) {
    return new AutoValue_VipKey(parcel);
  }

  @Override
  public AutoValue_VipKey[] newArray(int size) {
    return new AutoValue_VipKey[size];
  }
}
