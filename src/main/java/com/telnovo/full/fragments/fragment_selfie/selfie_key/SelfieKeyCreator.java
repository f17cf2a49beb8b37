/*
 * Rebuilds selfie keys from a Parcel for Android's Parcelable mechanism, and makes typed arrays of
 * them.
 */
package com.telnovo.full.fragments.fragment_selfie.selfie_key;

import android.os.Parcel;
import android.os.Parcelable;

final class SelfieKeyCreator implements Parcelable.Creator<AutoValue_SelfieKey> {
  @Override
  public AutoValue_SelfieKey createFromParcel(Parcel parcel) {
    // The whole Parcel goes to the generated class's constructor, which does the reading.
    return new AutoValue_SelfieKey(parcel);
  }

  @Override
  public AutoValue_SelfieKey[] newArray(int size) {
    return new AutoValue_SelfieKey[size];
  }
}
