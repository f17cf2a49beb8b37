/*
 * Rebuilds AppDataModel instances from a Parcel through its protected constructor, which this
 * class can reach from the same package, and makes typed arrays for the Parcelable framework.
 */
package com.telnovo.full.models;

import android.os.Parcel;
import android.os.Parcelable;

final class AppDataModelCreator implements Parcelable.Creator<AppDataModel> {
    @Override
    public AppDataModel createFromParcel(Parcel parcel) {
        return new AppDataModel(parcel);
    }

    @Override
    public AppDataModel[] newArray(int size) {
        return new AppDataModel[size];
    }
}
