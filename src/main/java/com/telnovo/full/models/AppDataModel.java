/*
 * Holds per-app storage figures (code, cache, data and their total), the app's directory and file
 * list, and UI flags for selection, expansion and checking. It travels between Android components
 * as a Parcelable through AppDataModelCreator, and it sorts by extraSize, largest first. The
 * parcel carries the sizes, files, extraSize and flags but not app or directory, so a model read
 * back from a parcel has both null.
 */
package com.telnovo.full.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnovo.full.models.storage_models.MyFile;

import java.io.File;
import java.util.ArrayList;

public class AppDataModel implements Parcelable, Comparable<AppDataModel> {
    public static final Parcelable.Creator<AppDataModel> CREATOR = new AppDataModelCreator();
    /**
     * totalSize is stored, not computed when read, so it matches the three parts only when set
     * through setData or the five-argument constructor.
     */
    private long cacheSize = 0, dataSize = 0, codeSize = 0, totalSize = 0;
    private InstalledApp app;
    private File directory;
    private ArrayList<MyFile> files = new ArrayList<>();
    private long extraSize = 0;
    private boolean selected = false;
    private boolean expanded = false;
    private boolean checked = false;

    public AppDataModel() {
    }

    /**
     * totalSize is the sum, for example code 10 + cache 5 + data 20 = 35, here as in the
     * five-argument constructor.
     */
    public void setData(InstalledApp app, long codeSize, long cacheSize, long dataSize, File directory) {
        this.app = app;
        this.codeSize = codeSize;
        this.cacheSize = cacheSize;
        this.dataSize = dataSize;
        this.totalSize = codeSize + cacheSize + dataSize; 
        this.directory = directory;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getExtraSize() {
        return extraSize;
    }

    /**
     * Parcel fields are read by position, so this write order must match the Parcel constructor's
     * read order exactly; each boolean goes as one byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.cacheSize);
        dest.writeLong(this.dataSize);
        dest.writeLong(this.codeSize);
        dest.writeLong(this.totalSize);
        dest.writeTypedList(this.files);
        dest.writeLong(this.extraSize);
        dest.writeByte((byte) (this.selected ? 1 : 0));
        dest.writeByte((byte) (this.expanded ? 1 : 0));
        dest.writeByte((byte) (this.checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int compareTo(AppDataModel appDataModel) {
        // Comparing the other object's extraSize against this one reverses natural order: this 30
        // against other 10 gives a negative result, so the 30 item sorts first.
        return ((Long) appDataModel.getExtraSize()).compareTo(extraSize);
    }

    /**
     * The argument order here is cache, data, code, unlike setData's code, cache, data.
     */
    public AppDataModel(InstalledApp app, long cacheSize, long dataSize, long codeSize, File directory) {
        this.app = app;
        this.cacheSize = cacheSize;
        this.dataSize = dataSize;
        this.codeSize = codeSize;
        this.totalSize = codeSize + cacheSize + dataSize;
        this.directory = directory;
        this.expanded = false;
    }

    protected AppDataModel(Parcel in) {
        this.cacheSize = in.readLong();
        this.dataSize = in.readLong();
        this.codeSize = in.readLong();
        this.totalSize = in.readLong();
        // Each MyFile is rebuilt through MyFile.CREATOR, in the order writeTypedList wrote them.
        this.files = in.createTypedArrayList(MyFile.CREATOR);
        this.extraSize = in.readLong();
        this.selected = in.readByte() != 0;
        this.expanded = in.readByte() != 0;
        this.checked = in.readByte() != 0;
    }
}
