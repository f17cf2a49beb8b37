/*
 * Parcelable creator that restores the identify-game key from a Parcel through its parcel
 * constructor and allocates typed arrays of it of the requested size.
 */
package com.telnovo.full.fragments.fragment_identify_game.identify_game_key;

import android.os.Parcel;
import android.os.Parcelable;

 final class IdentifyGameKeyCreator implements Parcelable.Creator<AutoValue_IdentifyGameKey> {
  @Override
  public AutoValue_IdentifyGameKey createFromParcel(Parcel parcel) {
    return new AutoValue_IdentifyGameKey(parcel);
  }

  @Override
  public AutoValue_IdentifyGameKey[] newArray(int size) {
    return new AutoValue_IdentifyGameKey[size];
  }
}
