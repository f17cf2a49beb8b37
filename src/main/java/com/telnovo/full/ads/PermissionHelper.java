/*
 * Requests a set of runtime permissions through Dexter and reports the outcome to a
 * PermissionRequestResult. Reports go to PermissionsResultListener and errors to
 * PermissionErrorHandler. The listener may call back into requestPermissions or openAppSettings.
 */
package com.telnovo.full.ads;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.karumi.dexter.Dexter;
import com.telnovo.full.App;
import com.telnovo.full.R;

public class PermissionHelper {

    static void openAppSettings(Activity activity) {
        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // When the user leaves the settings screen, the result reaches the activity's
        // onActivityResult with request code 101.
        activity.startActivityForResult(i, 101);
    }

    public static void requestPermissions(Activity activity, PermissionTypes[] permissionTypes, PermissionRequestResult result) {
        String[] permissionStrings = new String[permissionTypes.length];
        for (int i = 0; i < permissionTypes.length; i++) {
            permissionStrings[i] = permissionTypes[i].getPermission();
        }
        // onSameThread delivers callbacks on the calling thread, so calling this from the UI
        // thread lets the listener show dialogs.
        Dexter.withActivity(activity).withPermissions(permissionStrings).withListener(new PermissionsResultListener(result, activity, permissionTypes))
                .onSameThread().withErrorListener(new PermissionErrorHandler(result)).check();
    }

    public enum PermissionTypes {
        /**
         * The rationale strings are read once, when the enum class is first initialised through
         * App.getAppContext. The app context must therefore exist before first use, and a later
         * locale change does not update them.
         */
        CAMERA(1, Manifest.permission.CAMERA, App.getAppContext().getString(R.string.camera_permission_message)),
        STORAGE(2, Manifest.permission.WRITE_EXTERNAL_STORAGE, App.getAppContext().getString(R.string.storage_permission_message)),
        AUDIO(3, Manifest.permission.RECORD_AUDIO, App.getAppContext().getString(R.string.audio_permission_message));

        private int code;
        private String rationale;
        private String permission;

        PermissionTypes(int code, String permission, String rationale) {
            this.permission = permission;
            this.rationale = rationale;
            this.code = code;
        }

        public String getRationale() {
            return rationale;
        }

        public String getPermission() {
            return permission;
        }


    }

    public interface PermissionRequestResult {
        void onGranted();

        void onDenied();
    }
}
