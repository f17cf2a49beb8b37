/*
 * Parcelable creator that rebuilds AutoValue_VideoKey from a Parcel and makes arrays of it, so
 * keys can be saved and restored through Android parcelling.
 */
package com.telnovo.full.fragments.fragment_video.video_key;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoKeyCreator implements Parcelable.Creator<AutoValue_VideoKey> {
    @Override
    public AutoValue_VideoKey createFromParcel(Parcel in) {
        return new AutoValue_VideoKey(in);
    }

    @Override
    public AutoValue_VideoKey[] newArray(int size) {
        return new AutoValue_VideoKey[size];
    }
}
