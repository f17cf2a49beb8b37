/*
 * Parcelable creator for the selfie score key. It rebuilds the generated AutoValue subclass
 * through that class's Parcel constructor and allocates typed arrays when the Android parcel
 * framework asks.
 */
package com.telnovo.full.fragments.fragment_selfie_score.score_selfie_key;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable Creator
 */
final class SelfieScoreKeyParcelCreator implements Parcelable.Creator<AutoValue_SelfieScoreKey> {

    @Override
    public AutoValue_SelfieScoreKey createFromParcel(Parcel in) {
        return new AutoValue_SelfieScoreKey(in);
    }

    @Override
    public AutoValue_SelfieScoreKey[] newArray(int size) {
        return new AutoValue_SelfieScoreKey[size];
    }
}
