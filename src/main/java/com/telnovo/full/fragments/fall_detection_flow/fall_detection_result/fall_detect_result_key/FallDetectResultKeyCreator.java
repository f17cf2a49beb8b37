/*
 * Parcelable creator that rebuilds a result key from a Parcel through the
 * AutoValue_FallDetectResultKey parcel constructor, and allocates typed arrays of that class when
 * arrays are unparceled.
 */
package com.telnovo.full.fragments.fall_detection_flow.fall_detection_result.fall_detect_result_key;

import android.os.Parcel;
import android.os.Parcelable;

final class FallDetectResultKeyCreator implements Parcelable.Creator<AutoValue_FallDetectResultKey> {
    @Override
    public AutoValue_FallDetectResultKey createFromParcel(Parcel parcel) {
        return new AutoValue_FallDetectResultKey(parcel);
    }

    @Override
    public AutoValue_FallDetectResultKey[] newArray(int size) {
        return new AutoValue_FallDetectResultKey[size];
    }
}
