/*
 * Shows a dialog-style screen that offers to delete the external-storage data folder named by the
 * "appData" intent extra, a folder that app-uninstall code can leave behind. onCreate loads an
 * icon and a display name saved earlier under that identifier. It then builds the folder path,
 * checks that the path stays inside the base directory and measures the folder. Finally it wires
 * two buttons: clear deletes the folder, logs an event and closes, while cancel logs and closes. A
 * missing extra, a missing icon or a path that leaves the base directory makes the activity finish
 * at once.
 */
package com.telnovo.full.activities.clear_uninstalled_app_data_activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.snatik.storage.Storage;

import com.telnovo.full.App;
import com.telnovo.full.R;
import com.telnovo.full.models.ImageSaver;
import com.telnovo.full.models.storage_models.MyFile;
import com.telnovo.full.utils.Prefs;
import com.telnovo.full.utils.config.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class ClearUninstalledAppDataActivity extends AppCompatActivity {

    /**
     * calculates folder size
     *
     * @param file The folder to calculate
     * @return The size of the desired folder
     */
    private static long calculateSize(File file) {
        // A null or absent file counts as 0 bytes, and a plain file returns its own length. A
        // directory is walked breadth-first with a queue, so deep trees cause no recursion.
        if (null == file || !file.exists()) return 0;
        if (!file.isDirectory()) return file.length();
        List<File> dirs = new LinkedList<>();
        dirs.add(file);
        long result = 0;
        while (!dirs.isEmpty()) {
            File dir = dirs.remove(0);
            if (!dir.exists()) continue;
            File[] listFiles = dir.listFiles();
            // A folder that cannot be listed (null) or is empty adds nothing and is skipped.
            if (null == listFiles || listFiles.length == 0) continue;
            for (File child : listFiles) {
                // Every child's length is added, directories included, and each subdirectory is
                // queued so its own contents are added when it is dequeued.
                result += child.length();
                if (child.isDirectory()) dirs.add(child);
            }
        }
        return result;

    }

    private static boolean isInsideDirectory(File base, File file) {
        try {
            // The separator is appended so that a sibling such as "/a/bc" does not pass as inside
            // "/a/b". Canonical paths resolve ".." segments before the prefix test.
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            // When the path cannot be resolved it counts as outside, so the caller finishes the
            // activity.
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_clear_uninstalled_app_data);

        String appData = getIntent().getStringExtra("appData");
        // Touching outside the window does not close it, so only the two buttons or an early
        // finish end the screen.
        setFinishOnTouchOutside(false);
        if (appData != null) {

            ImageSaver imageSaver = new ImageSaver(this);
            imageSaver.setFileName(appData);
            imageSaver.setDirectoryName(ImageSaver.appIconsDirectory);
            Bitmap appIcon = imageSaver.load();

            String appName = Prefs.getString(appData + "_app_name", "");

            // Without a saved icon the screen is closed before any view is filled.
            if (appIcon == null) {
                finish();
                return;
            }
            ImageView ivUninstalledAppIcon = findViewById(R.id.ivUninstalledAppIcon);
            ivUninstalledAppIcon.setImageBitmap(appIcon);
            // Prefs is read with an "" default, so when no name was stored the name view gets
            // empty text.
            if (appName != null) {
                TextView tvUninstalledAppName = findViewById(R.id.tvUninstalledAppName);
                tvUninstalledAppName.setText(appName);
            }


            String baseDir = Environment.getExternalStorageDirectory().getPath() + "/Android/" + Environment
                    .getDataDirectory();
            String path = baseDir + "/" + appData;
            File file = new File(path);
            // An identifier with ".." segments could resolve outside baseDir, and the activity
            // finishes before anything is measured or deleted in that case.
            if (!isInsideDirectory(new File(baseDir), file)) {
                finish();
                return;
            }
            long sizeOfData = calculateSize(file);
            MyFile myFile = StorageUtils.buildFileInfo(file);
            final TextView tvSizeOfData = findViewById(R.id.tvSizeOfData);

            // The message appears only when the folder holds more than 0 bytes, and it shows the
            // path from buildFileInfo rather than the measured size.
            if (sizeOfData > 0) {
                tvSizeOfData.setText(String.format("Clean %s from unnecessary files", myFile.getPath()));
            } else {
                tvSizeOfData.setVisibility(View.GONE);
            }
            findViewById(R.id.btnClearData).setOnClickListener(view -> {
                Storage utilsCleanStorage = new Storage(this);
                // Deletes the same path string that passed the containment check above.
                utilsCleanStorage.deleteDirectory(path);
                Toast.makeText(this, "Data has been deleted", Toast.LENGTH_SHORT).show();
                App.logResourceEvent(R.string.ga_sc_alert_dialog, R.string.ga_action_uninstall, R.string
                        .ga_cat_alert, R.string.ga_ev_cat_ga_cat_alert_clean);
                finish();
            });
            findViewById(R.id.btnCancelClearData).setOnClickListener(view -> {
                App.logResourceEvent(R.string.ga_sc_alert_dialog, R.string.ga_action_uninstall, R.string
                        .ga_cat_alert, R.string.ga_ev_cat_ga_cat_alert_cancel);
                finish();
            });
        } else {
            finish();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
