/*
 * File helpers for listing, sizing and describing files. Directory listings go through one shared
 * Storage instance that getLister creates on first use. The recursive walks collect only regular
 * files and descend depth-first into each subdirectory. Sizes are summed from File.length over the
 * whole tree, and buildFileInfo packs a file's size, formatted size and extension into a MyFile.
 */
package com.telnovo.full.utils.config;

import android.os.Environment;
import android.text.format.Formatter;

import com.snatik.storage.Storage;

import com.telnovo.full.App;
import com.telnovo.full.models.storage_models.MyFile;
import com.telnovo.full.utils.ErrorReporter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class StorageUtils {

    private static final String[] ignoredMountTypes = new String[]{"rootfs", "", "", "proc", "sysfs", "none"};
    private static final String[] ignoredMountNames = new String[]{"", "asec"};
    private static final String[] pseudoFileSystems = new String[]{"", "rootfs", "romfs", "devpts", "sysfs", "proc", "cgroup", "debugfs"};
    private static String externalStorageRoot;
    static {
        // Keeps the external storage path up to its first segment with a trailing separator:
        // "/storage/emulated/0" has its second slash at index 8, giving "/storage/"; a path with
        // no second slash gives "/".
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        //for instance /storage/emulated/0 becomes /storage/
        int slashIndex = path.indexOf(File.separatorChar, 1);
        if (slashIndex != -1) {
            externalStorageRoot = path.substring(0,slashIndex + 1);
        }
        else {
            externalStorageRoot = File.separator;
        }
    }

    private static Storage lister;

    /**
     * Returns false for a null array or value; elements are compared with equals, so strings match
     * by content.
     */
    public static <T> boolean arrayContains(T[] array, T value) {
        if (array == null || value == null) {
            return false;
        }
        for (T item : array) {
            if (item.equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns an empty list for a non-directory or a null listing; otherwise regular files are
     * collected and every other entry is walked recursively.
     */
    public static List<File> listFilesRecursive(File file) {
        List<File> files = new ArrayList<>();
        if (file.isDirectory()) {
            List<File> currentFiles = getLister().getFiles(file.getPath());

            if (currentFiles != null) {
                for (File currFile : currentFiles) {
                    if (currFile.isFile()) {
                        files.add(currFile);
                    } else {
                        files.addAll(listFilesRecursive(currFile));
                    }
                }
            }
        }
        return files;
    }

    /**
     * Lower-cases with English rules and returns the text after the last dot: "Photo.Backup.JPG"
     * gives "jpg" and "notes." gives an empty string; null comes back for null input, directories
     * and names without a dot.
     */
    public static String getFileExtension(File file) {
        String extension = null;
        if (file != null && file.isFile()) {
            String fileName = file.getName().toLowerCase(Locale.ENGLISH);

            if (fileName.contains(".")) {
                extension = fileName.substring(fileName.lastIndexOf("."))
                        .replace(".", "");
            }
        }
        return extension;
    }

    /**
     * If listing or reading throws, the exception is reported and that level returns what it had
     * summed so far, which the parent level still adds.
     */
    public static long getFolderSize(File file) {
        long folderSize = 0;
        try {
            if (file.isDirectory()) {
                for (File childFile : file.listFiles()) {
                    if (childFile.isFile())
                        folderSize += getFileSizeOrZero(childFile);
                    else
                        folderSize += getFolderSize(childFile);
                }
            } else if (file.isFile()) {
                folderSize += file.length();
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return folderSize;
    }

    private static long getFileSizeOrZero(File file) {
        long fileSize = 0;
        if (file != null) {
            fileSize = file.length();
        }
        return fileSize;
    }

    /**
     * Uses Android's Formatter with the app context, so units and digits follow the device locale.
     */
    public static String formatFileSize(long bytes) {
        return Formatter.formatFileSize(App.getInstance(), bytes);
    }

    public static MyFile buildFileInfo(File file) {
        MyFile fileStruct = new MyFile();

        fileStruct.setFile(file);
        fileStruct.setSize(getFolderSize(file));
        // The size has to be set first because the path field is filled with the formatted size
        // string; the label then gets the extension, which is null for directories.
        fileStruct.setPath(StorageUtils.formatFileSize(fileStruct.getSize()));
        fileStruct.setName(file);
        fileStruct.setLabel(StorageUtils.getFileExtension(file));

        return fileStruct;
    }

    /**
     * Top-level files are kept. A top-level subdirectory is skipped only when its absolute path
     * equals an exclusion exactly, so "/a/b/" does not exclude "/a/b", and deeper levels are not
     * checked against the exclusions.
     */
    public static List<File> listFilesExcluding(File root, String... exclusions) {
        List<File> files = new ArrayList<>();
        // A null root, a non-directory or an empty directory gives an empty list.
        if (root != null && root.isDirectory() && root.listFiles() != null && root.listFiles().length > 0) {
            for (File file : getLister().getFiles(root.getPath())) {
                if (file.isFile()) {
                    files.add(file);
                } else {
                    if (exclusions != null && arrayContains(exclusions, file.getAbsolutePath())) {
                        continue;
                    }
                    files.addAll(listFilesRecursive(file));
                }
            }
        }
        return files;
    }

    public static Storage getLister() {
        // Created on first use with the App instance and reused by every later listing.
        if (StorageUtils.lister == null) {
            StorageUtils.lister = new Storage(App.getInstance());
        }
        return StorageUtils.lister;
    }
}
