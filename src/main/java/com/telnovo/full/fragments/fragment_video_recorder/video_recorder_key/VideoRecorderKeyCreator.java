/*
 * Parcelable creator that rebuilds AutoValue_VideoRecorderKey objects from a Parcel and allocates
 * typed arrays of them, so keys written to a Parcel can be read back.
 */
package com.telnovo.full.fragments.fragment_video_recorder.video_recorder_key;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoRecorderKeyCreator implements Parcelable.Creator<AutoValue_VideoRecorderKey> {
    @Override
    public AutoValue_VideoRecorderKey createFromParcel(Parcel in) {
        return new AutoValue_VideoRecorderKey(in);
    }

    @Override
    public AutoValue_VideoRecorderKey[] newArray(int size) {
        return new AutoValue_VideoRecorderKey[size];
    }
}
