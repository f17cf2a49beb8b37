/*
 * Parcelable creator that rebuilds AutoValue_CamKey from a parcel and makes typed arrays of it, so
 * Android can unparcel the key.
 */
package com.telnovo.full.fragments.framgent_camera.cam_key;

import android.os.Parcel;
import android.os.Parcelable;

final class CamKeyCreator implements Parcelable.Creator<AutoValue_CamKey> {
    @Override public AutoValue_CamKey createFromParcel(Parcel parcel) {
        return new AutoValue_CamKey(parcel);
    }

    @Override public AutoValue_CamKey[] newArray(int i) {
        return new AutoValue_CamKey[i];
    }
}
