/*
 * Constant equality, hash and text make every instance interchangeable as a key, whether it was
 * built directly or read from a parcel.
 */
package com.telnovo.full.fragments.fragment_video.video_key;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The value class of VideoKey, as AutoValue makes it, with the Parcelable part that VideoKeyCreator
 * uses. The key has no properties: all VideoKeys are equal, and a parcel carries only the class.
 */
final class AutoValue_VideoKey extends VideoKey {

    /**
     * Android reaches this field by its CREATOR name to rebuild the key from a parcel.
     */
    public static final Parcelable.Creator<AutoValue_VideoKey> CREATOR = new VideoKeyCreator();

    AutoValue_VideoKey() {
    }

    AutoValue_VideoKey(Parcel in) {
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
        return "VideoKey{}";
    }

    @Override
    public boolean equals(Object o) {
        // Any VideoKey is equal, since nothing else could differ.
        return o == this || o instanceof VideoKey;
    }

    @Override
    public int hashCode() {
        return 1;
    }
}
