/*
 * Turns Dexter's report for several permissions into a result. If everything is granted, onGranted
 * is called. Otherwise a dialog that cannot be dismissed offers two choices: a way on, or a
 * decline that calls onDenied. When any permission is permanently denied, the way on opens the app
 * settings screen. Otherwise it asks again through requestPermissions with the same types and
 * callback, which creates a new listener.
 */
package com.telnovo.full.ads;

import android.app.Activity;
import android.app.AlertDialog;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.telnovo.full.R;

import java.util.List;

final class PermissionsResultListener implements MultiplePermissionsListener {
    final PermissionHelper.PermissionRequestResult resultCallback;
    final Activity activity;
    final PermissionHelper.PermissionTypes[] permissionTypes;

    PermissionsResultListener(PermissionHelper.PermissionRequestResult resultCallback, Activity activity, PermissionHelper.PermissionTypes[] permissionTypes) {
        this.resultCallback = resultCallback;
        this.activity = activity;
        this.permissionTypes = permissionTypes;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // The request continues at once without showing a rationale first; the rationale appears
        // only after a denial.
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {

            resultCallback.onGranted();

        } else if (report.isAnyPermissionPermanentlyDenied()) {

            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            // Only the first type's rationale is shown, even when several permissions were
            // requested.
            dialog.setMessage(permissionTypes[0].getRationale());
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.go_to_settings), (dialogInterface, which) -> {
                dialogInterface.dismiss();
                // This path calls neither onGranted nor onDenied, so the caller gets no result
                // from it.
                PermissionHelper.openAppSettings(activity);
            });
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.decline), (dialogInterface, which) -> {
                dialogInterface.dismiss();
                resultCallback.onDenied();
            });

            // The dialog cannot be cancelled, so the user must press a button. Closing it with
            // back or an outside touch would end it with no callback at all.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

        } else {


            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            dialog.setMessage(permissionTypes[0].getRationale());
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.grant_permission), (dialogInterface, which) -> {
                dialogInterface.dismiss();
                // Asking again can repeat for as long as the user keeps denying without choosing
                // never to be asked.
                PermissionHelper.requestPermissions(activity, permissionTypes, resultCallback);
            });
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.decline), (dialogInterface, which) -> {
                dialogInterface.dismiss();
                resultCallback.onDenied();
            });
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }
}
