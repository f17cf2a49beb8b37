/*
 * Parcelable.Creator behind MyFile.CREATOR. It rebuilds instances through MyFile's protected
 * Parcel constructor, which it can reach because both classes are in the same package. newArray
 * returns an array filled with nulls.
 */
package com.telnovo.full.models.storage_models;

import android.os.Parcel;
import android.os.Parcelable;

final class MyFileCreator implements Parcelable.Creator<MyFile> {
    @Override
    public MyFile createFromParcel(Parcel source) {
        return new MyFile(source);
    }

    @Override
    public MyFile[] newArray(int size) {
        return new MyFile[size];
    }
}
