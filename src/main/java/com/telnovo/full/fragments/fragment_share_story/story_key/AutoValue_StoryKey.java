/*
 * All behaviour is constant. Two instances, or one written to a parcel and one read back, compare
 * equal and hash alike.
 */
package com.telnovo.full.fragments.fragment_share_story.story_key;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The value class of StoryKey, as AutoValue makes it, with the Parcelable part that StoryKeyCreator
 * uses. The key has no properties: all StoryKeys are equal, and a parcel carries only the class.
 */
final class AutoValue_StoryKey extends StoryKey {

    /**
     * The Parcelable contract requires this public static CREATOR field, and Android finds it by
     * name when unparcelling.
     */
    public static final Parcelable.Creator<AutoValue_StoryKey> CREATOR = new StoryKeyCreator();

    AutoValue_StoryKey() {
    }

    AutoValue_StoryKey(Parcel in) {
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
        return "StoryKey{}";
    }

    @Override
    public boolean equals(Object o) {
        return o == this || o instanceof StoryKey;
    }

    @Override
    public int hashCode() {
        // Fixed at 1, which is consistent with equals.
        return 1;
    }
}
