/*
 * Builds timestamped paths for new image or video files in a folder under the shared public
 * Pictures directory. Regular media goes in a folder named by the app_name string, and test edits
 * go in a folder named TestEdit. Both methods follow the same steps and return null on any
 * failure. Only the folder is created; the returned File is just a path, and nothing is written to
 * it.
 */
package com.telnovo.full.utils.camera.media.files;

import android.os.Environment;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.utils.DebugLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MediaFileFactory {

    public static File createMediaFile(int type) {
        // Returns null unless external storage is mounted read-write.
        if (!Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) return null;

        File mediaStorageDir = new File(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), App.getInstance().getString(R.string.app_name));

        // mkdirs runs only when the folder is missing; if creation fails, the failure is logged
        // and null is returned.
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            DebugLog.debug("CameraSample", "failed to create directory");
            return null;
        }

        // The stamp has one-second resolution and a fixed US locale, so its digits stay ASCII. Two
        // calls of the same type within one second get the same path.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());

        File mediaFile;
        // Type 1 gives an IMG_ name ending in .jpg, type 2 a VID_ name ending in .mp4, and any
        // other value returns null.
        if (type == 1) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        } else if (type == 2) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
        } else {
            return null;
        }

        return mediaFile;
    }

    public static File createTestEditFile(int type) {
        if (!Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) return null;

        File mediaStorageDir = new File(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "TestEdit");

        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            DebugLog.debug("CameraSample", "failed to create directory");
            return null;
        }

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());

        File mediaFile;
        if (type == 1) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        } else if (type == 2) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
        } else {
            return null;
        }

        return mediaFile;
    }
}
