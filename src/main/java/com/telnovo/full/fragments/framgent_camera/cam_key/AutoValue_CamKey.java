/*
 * Every CamKey instance is equal, hashes to 1 and prints the same text. A key restored from a
 * parcel therefore matches the original in sets and maps.
 */
package com.telnovo.full.fragments.framgent_camera.cam_key;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The value class of CamKey, as AutoValue makes it, with the Parcelable part that CamKeyCreator
 * uses. The key has no properties: all CamKeys are equal, and a parcel carries only the class.
 */
final class AutoValue_CamKey extends CamKey {

    /**
     * Found by name through the Parcelable contract when the key is unparcelled.
     */
    public static final Parcelable.Creator<AutoValue_CamKey> CREATOR = new CamKeyCreator();

    AutoValue_CamKey() {
    }

    AutoValue_CamKey(Parcel in) {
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
        return "CamKey{}";
    }

    @Override
    public boolean equals(Object o) {
        // No properties exist, so the type alone decides equality.
        return o == this || o instanceof CamKey;
    }

    @Override
    public int hashCode() {
        return 1;
    }
}
