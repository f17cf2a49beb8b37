/*
 * Parcelable creator for the notification settings key: createFromParcel rebuilds it through the
 * parcel constructor, and newArray allocates a typed array of the requested size.
 */
package com.telnovo.full.fragments.fragment_notification_settings.notification_settings_key;

import android.os.Parcel;
import android.os.Parcelable;

 final class NotificationSettingsKeyCreator implements Parcelable.Creator<AutoValue_NotificationSettingsKey> {
  @Override
  public AutoValue_NotificationSettingsKey createFromParcel(Parcel parcel) {
    return new AutoValue_NotificationSettingsKey(parcel);
  }

  @Override
  public AutoValue_NotificationSettingsKey[] newArray(int size) {
    return new AutoValue_NotificationSettingsKey[size];
  }
}
