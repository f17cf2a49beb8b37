/*
 * Parcelable creator that rebuilds AutoValue_HardwareKey instances from a Parcel through its
 * Parcel constructor and allocates typed, empty arrays of the requested size.
 */
package com.telnovo.full.fragments.fragment_hardware.hardware_key;

import android.os.Parcel;
import android.os.Parcelable;

final class HardwareKeyCreator implements Parcelable.Creator<AutoValue_HardwareKey> {
        @Override
        public AutoValue_HardwareKey createFromParcel(Parcel in) {
            return new AutoValue_HardwareKey(in);
        }

        @Override
        public AutoValue_HardwareKey[] newArray(int size) {
            return new AutoValue_HardwareKey[size];
        }
    };
