/*
 * Describes a file entry: its File, path, size, display label, name and a selection flag. Entries
 * can be sorted, cloned and passed through a Parcel. compareTo orders entries by size, largest
 * first. writeToParcel and the Parcel constructor handle path, size, label, name and selected in
 * the same order. The File object is not parcelled, so an instance rebuilt from a Parcel has a
 * null file. clone builds a new instance that shares the same File reference.
 */
package com.telnovo.full.models.storage_models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class MyFile implements Comparable<MyFile>, Parcelable, Cloneable {
    private File file;
    private String path;
    private long size;
    private String label;
    private String name;
    private boolean selected;

    public MyFile() {
    }

    /**
     * Returns the text after the last '/'. With no slash, lastIndexOf gives -1 and the whole
     * string comes back; a trailing slash gives "".
     */
    private String lastPathSegment(String path) {
        return path.substring(path.lastIndexOf("/") + 1);
    }

    private String resolveName(File file) {
        String name = lastPathSegment(file.getAbsolutePath());
        // substring never returns null, so only the empty case applies here. It happens when the
        // absolute path ends in '/', and then File.getName is used instead.
        if (name == null || name.isEmpty()) return file.getName();
        return name;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public Object clone() {
        return new MyFile(file, path, size, label, name, selected);
    }

    public String getLabel() {
        return label;
    }

    public File getFile() {
        return file;
    }

    public long getSize() {
        return size;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeLong(this.size);
        dest.writeString(this.label);
        dest.writeString(this.name);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public MyFile(File file, String path, long size, String label, String name, boolean selected) {
        this.file = file;
        this.path = path;
        this.size = size;
        this.label = label;
        this.name = name;
        this.selected = selected;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Derives the name from a File's path rather than taking a string.
     */
    public void setName(File file) {
        this.name = resolveName(file);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int compareTo(MyFile o) {
        // The arguments are swapped so larger sizes sort first: sizes 10 and 50 end up ordered 50,
        // 10.
        return Long.compare(o.getSize(), this.getSize());
    }

    /**
     * Must read values in exactly the order writeToParcel writes them. file is left null.
     */
    protected MyFile(Parcel in) {
        this.path = in.readString();
        this.size = in.readLong();
        this.label = in.readString();
        this.name = in.readString();
        this.selected = in.readByte() != 0;
    }

    public static final Creator<MyFile> CREATOR = new MyFileCreator();
}
