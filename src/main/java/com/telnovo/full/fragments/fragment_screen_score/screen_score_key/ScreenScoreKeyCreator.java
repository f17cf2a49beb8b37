/*
 * Parcelable creator that rebuilds AutoValue_ScreenScoreKey instances through its Parcel
 * constructor, and allocates typed arrays of the requested length when the framework asks for
 * them.
 */
package com.telnovo.full.fragments.fragment_screen_score.screen_score_key;

import android.os.Parcel;
import android.os.Parcelable;

final class ScreenScoreKeyCreator implements Parcelable.Creator<AutoValue_ScreenScoreKey> {
    @Override
    public AutoValue_ScreenScoreKey createFromParcel(Parcel parcel) {
        return new AutoValue_ScreenScoreKey(parcel);
    }

    @Override
    public AutoValue_ScreenScoreKey[] newArray(int i) {
        return new AutoValue_ScreenScoreKey[i];
    }
}
