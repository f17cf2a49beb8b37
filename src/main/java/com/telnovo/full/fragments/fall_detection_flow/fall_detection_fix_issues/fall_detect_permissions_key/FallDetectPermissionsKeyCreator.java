/*
 * Parcelable creator for the key. It rebuilds the key through the generated class's Parcel
 * constructor and allocates typed arrays, so the key survives being parcelled.
 */
package com.telnovo.full.fragments.fall_detection_flow.fall_detection_fix_issues.fall_detect_permissions_key;

import android.os.Parcel;
import android.os.Parcelable;

final class FallDetectPermissionsKeyCreator implements Parcelable.Creator<AutoValue_FallDetectPermissionsKey> {
  @Override
  public AutoValue_FallDetectPermissionsKey createFromParcel(Parcel parcel) {
    return new AutoValue_FallDetectPermissionsKey(parcel);
  }

  @Override
  public AutoValue_FallDetectPermissionsKey[] newArray(int length) {
    // The returned array holds length null entries, which the caller fills.
    return new AutoValue_FallDetectPermissionsKey[length];
  }
}
