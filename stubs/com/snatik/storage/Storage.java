/*
 * Replacement for snatik's android-storage library (com.snatik:storage, not served): the file
 * operations the app calls, on java.io.File.
 */
package com.snatik.storage;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Storage {

    public Storage(Context context) {
    }

    /** The entries of a directory, or null when it can't be listed. */
    public List<File> getFiles(String dir) {
        File[] files = new File(dir).listFiles();
        if (files == null) return null;
        return new ArrayList<>(Arrays.asList(files));
    }

    /** Deletes a directory with everything in it; true when it is gone. */
    public boolean deleteDirectory(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirectory(file.getAbsolutePath());
                } else {
                    file.delete();
                }
            }
        }
        return dir.delete() || !dir.exists();
    }
}
