/*
 * Saves a bitmap as a PNG file and loads it back, with the location set through chained setters
 * for the directory and file name. save and load both go through resolveFile, so load finds the
 * image only when the same directory and file name are set as at save time. Files go in an
 * app-private directory from Context.getDir unless useExternal is true; in that case they go under
 * the public Pictures directory.
 */
package com.telnovo.full.models;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.telnovo.full.utils.DebugLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {

    private Context context;

    public ImageSaver(Context context) {
        this.context = context;
    }

    public static String appIconsDirectory = "app_icons_directory";

    private boolean useExternal;

    private String directoryName = "images";
    private String fileName = "image.png";

    private File getPublicDirectory(String directoryName) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), directoryName);
    }

    public ImageSaver setDirectoryName(String directoryName) {
        this.directoryName = directoryName;
        return this;
    }

    public ImageSaver setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }


    private File resolveFile() {
        File dir = null;
        if (useExternal) {
            dir = getPublicDirectory(directoryName);
        } else {
            dir = context.getDir(directoryName, Context.MODE_PRIVATE);
        }
        // A failed mkdirs is only logged, so the returned File can point into a missing directory,
        // and opening the stream then fails.
        if (!dir.exists() && !dir.mkdirs()) {
            DebugLog.error("ImageSaver", "Error creating directory " + dir);
        }
        return new File(dir, fileName);
    }

    public void save(Bitmap bitmap) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(resolveFile());
            // PNG is lossless, so the quality value of 100 has no effect. Errors are printed, not
            // thrown, so callers get no sign that saving failed.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public Bitmap load() {
        Bitmap bitmap = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(resolveFile());
            // A missing file throws and ends in the catch, which returns null, while data that is
            // not an image makes decodeStream return null, so both cases look the same to the
            // caller.
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if(fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }
}
