/*
 * Equality, hash code and text never vary. Any two instances, including one rebuilt from a parcel,
 * behave as the same key in sets and maps.
 */
package com.telnovo.full.fragments.fragment_selfie_score.score_selfie_key;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The value class of SelfieScoreKey, as AutoValue makes it, with the Parcelable part that
 * SelfieScoreKeyParcelCreator uses. The key has no properties: all SelfieScoreKeys are equal, and a
 * parcel carries only the class.
 */
final class AutoValue_SelfieScoreKey extends SelfieScoreKey {

    public static final Parcelable.Creator<AutoValue_SelfieScoreKey> CREATOR =
            new SelfieScoreKeyParcelCreator();

    AutoValue_SelfieScoreKey() {
    }

    AutoValue_SelfieScoreKey(Parcel in) {
        // no properties to read
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // no properties to write
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public String toString() {
        return "SelfieScoreKey{}";
    }

    @Override
    public boolean equals(Object o) {
        // Accepts any SelfieScoreKey, not only this class, since there are no values to compare.
        return o == this || o instanceof SelfieScoreKey;
    }

    @Override
    public int hashCode() {
        return 1;
    }
}
