/*
 * Parcelable creator for the key: createFromParcel rebuilds a key through the AutoValue subclass's
 * Parcel constructor, and newArray allocates the typed array that Parcel needs when reading arrays
 * of keys.
 */
package com.telnovo.full.fragments.fall_detection_flow.fall_detection_start.fall_detect_start_key;

import android.os.Parcel;
import android.os.Parcelable;

final class FallDetectStartKeyCreator implements Parcelable.Creator<AutoValue_FallDetectStartKey> {
  @Override
  public AutoValue_FallDetectStartKey createFromParcel(Parcel in) {
    return new AutoValue_FallDetectStartKey(in) ;
  }

  @Override
  public AutoValue_FallDetectStartKey[] newArray(int size) {
    return new AutoValue_FallDetectStartKey[size];
  }
}
