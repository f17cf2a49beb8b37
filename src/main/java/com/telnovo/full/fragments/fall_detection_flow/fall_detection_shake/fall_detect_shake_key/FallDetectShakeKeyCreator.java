/*
 * Parcelable creator that rebuilds a shake key from a Parcel through the
 * AutoValue_FallDetectShakeKey parcel constructor, and allocates typed arrays of that class when
 * arrays are unparceled.
 */
package com.telnovo.full.fragments.fall_detection_flow.fall_detection_shake.fall_detect_shake_key;

import android.os.Parcel;
import android.os.Parcelable;

final class FallDetectShakeKeyCreator implements Parcelable.Creator<AutoValue_FallDetectShakeKey> {
    @Override
    public AutoValue_FallDetectShakeKey createFromParcel(Parcel parcel) {
        return new AutoValue_FallDetectShakeKey(parcel);
    }

    @Override
    public AutoValue_FallDetectShakeKey[] newArray(int size) {
        return new AutoValue_FallDetectShakeKey[size];
    }
}
