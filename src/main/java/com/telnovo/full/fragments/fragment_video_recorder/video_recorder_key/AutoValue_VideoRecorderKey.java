/*
 * Nothing is stored, so equals, hashCode and toString return constants. An instance rebuilt from a
 * parcel cannot be told apart from the one that was written.
 */
package com.telnovo.full.fragments.fragment_video_recorder.video_recorder_key;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The value class of VideoRecorderKey, as AutoValue makes it, with the Parcelable part that
 * VideoRecorderKeyCreator uses. The key has no properties: all VideoRecorderKeys are equal, and a
 * parcel carries only the class.
 */
final class AutoValue_VideoRecorderKey extends VideoRecorderKey {

    public static final Parcelable.Creator<AutoValue_VideoRecorderKey> CREATOR =
            new VideoRecorderKeyCreator();

    AutoValue_VideoRecorderKey() {
    }

    /**
     * Consumes no bytes, just as writeToParcel writes none, so the parcel stays aligned for
     * whatever follows.
     */
    AutoValue_VideoRecorderKey(Parcel in) {
        // no properties to read
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // no properties to write
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "VideoRecorderKey{}";
    }

    @Override
    public boolean equals(Object o) {
        return o == this || o instanceof VideoRecorderKey;
    }

    @Override
    public int hashCode() {
        // Constant, in agreement with equals.
        return 1;
    }
}
