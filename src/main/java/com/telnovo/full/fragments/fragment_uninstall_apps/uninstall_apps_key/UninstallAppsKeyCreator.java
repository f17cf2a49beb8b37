/*
 * Parcelable creator that rebuilds AutoValue_UninstallAppsKey from a Parcel through its Parcel
 * constructor and allocates typed arrays of it for Android parceling.
 */
package com.telnovo.full.fragments.fragment_uninstall_apps.uninstall_apps_key;

import android.os.Parcel;
import android.os.Parcelable;

final class UninstallAppsKeyCreator implements Parcelable.Creator<AutoValue_UninstallAppsKey> {
  @Override
  public AutoValue_UninstallAppsKey createFromParcel(Parcel in) {
      return new AutoValue_UninstallAppsKey(in);
  }

  @Override
  public AutoValue_UninstallAppsKey[] newArray(int size) {
      return new AutoValue_UninstallAppsKey[size];
  }
}
