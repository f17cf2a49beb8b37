/*
 * Pairs a bitmap with the file it belongs to; only the file can be read back.
 */
package com.telnovo.full.models;

import android.graphics.Bitmap;

import java.io.File;

public class BitmapFile {
    private Bitmap bitmap;
    private File file;

    public File getFile() {
        return file;
    }

    public BitmapFile(Bitmap bitmap, File file){
        this.bitmap = bitmap;
        this.file = file;
    }
}
