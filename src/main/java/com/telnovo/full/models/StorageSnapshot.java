/*
 * Every field is final and set once by the constructor, which keeps the lists as the very
 * references it was given. A caller that later changes a list changes the snapshot too.
 */
package com.telnovo.full.models;

import com.telnovo.full.models.storage_models.MyFile;

import java.util.ArrayList;

/**
 * One scan of the leftover-data places on external storage: the entries of Android/data, the
 * thumbnail files of DCIM/.thumbnails, and the thumbnails' total size in bytes.
 */
public class StorageSnapshot {
    private final ArrayList<MyFile> androidDataEntries;
    private final ArrayList<MyFile> thumbnailFiles;
    private final long thumbnailsBytes;

    public StorageSnapshot(ArrayList<MyFile> androidDataEntries, ArrayList<MyFile> thumbnailFiles, long thumbnailsBytes) {
        this.androidDataEntries = androidDataEntries;
        this.thumbnailFiles = thumbnailFiles;
        this.thumbnailsBytes = thumbnailsBytes;
    }

    /** The thumbnails' total size in bytes. */
    public long getThumbnails() {
        // A sum in bytes, not a count of files.
        return thumbnailsBytes;
    }
}
