/*
 * Parcelable creator that rebuilds a story key from a Parcel through AutoValue_StoryKey's Parcel
 * constructor and sizes typed arrays of keys.
 */
package com.telnovo.full.fragments.fragment_share_story.story_key;

import android.os.Parcel;
import android.os.Parcelable;

final class StoryKeyCreator implements Parcelable.Creator<AutoValue_StoryKey> {

    @Override
    public AutoValue_StoryKey createFromParcel(Parcel in) {
        return new AutoValue_StoryKey(in);
    }

    @Override
    public AutoValue_StoryKey[] newArray(int size) {
        return new AutoValue_StoryKey[size];
    }

}
