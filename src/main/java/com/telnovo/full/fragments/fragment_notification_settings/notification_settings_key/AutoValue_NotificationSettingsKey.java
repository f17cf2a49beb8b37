/*
 * Gives the key a parcel form and equality by type alone, so a key read back from a parcel equals
 * the one that was written.
 */
package com.telnovo.full.fragments.fragment_notification_settings.notification_settings_key;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The value class of NotificationSettingsKey, as AutoValue makes it, with the Parcelable part that
 * NotificationSettingsKeyCreator uses. The key has no properties: all NotificationSettingsKeys are
 * equal, and a parcel carries only the class.
 */
final class AutoValue_NotificationSettingsKey extends NotificationSettingsKey {

    /**
     * Android's Parcelable contract looks up a public static field with exactly this name to
     * rebuild the object from a parcel.
     */
    public static final Parcelable.Creator<AutoValue_NotificationSettingsKey> CREATOR =
            new NotificationSettingsKeyCreator();

    AutoValue_NotificationSettingsKey() {
    }

    AutoValue_NotificationSettingsKey(Parcel in) {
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
        return "NotificationSettingsKey{}";
    }

    @Override
    public boolean equals(Object o) {
        // Any NotificationSettingsKey matches, whatever its concrete class; null fails the
        // instanceof test.
        return o == this || o instanceof NotificationSettingsKey;
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, since all keys are equal.
        return 1;
    }
}
