/*
 * Keeps one lazily made instance and switches the torch of the first camera whose characteristics
 * report a flash. start and stop run the same lookup, so they reach the same camera while the
 * camera list stays the same.
 */
package com.telnovo.full.utils.sensor;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import com.telnovo.full.App;
import com.telnovo.full.utils.ErrorReporter;

/**
 * Party mode's effect on a detected fall: the camera flash as a light. start() turns it on, stop()
 * turns it off.
 */
public class PartyEffects {

    private static PartyEffects instance;

    public static synchronized PartyEffects getInstance() {
        if (instance == null) {
            instance = new PartyEffects();
        }
        return instance;
    }

    public void start() {
        setTorch(true);
    }

    public void stop() {
        setTorch(false);
    }

    private void setTorch(boolean on) {
        // setTorchMode exists only from API 23, so older devices do nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        CameraManager manager = (CameraManager) App.getInstance().getSystemService(Context.CAMERA_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            for (String id : manager.getCameraIdList()) {
                Boolean hasFlash = manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (Boolean.TRUE.equals(hasFlash)) {
                    manager.setTorchMode(id, on);
                    // Returning here leaves any later flash-equipped cameras untouched.
                    return;
                }
            }
        } catch (CameraAccessException | RuntimeException e) {
            // Access failures are logged and swallowed, so start and stop never throw to their
            // callers.
            ErrorReporter.report(e);
        }
    }
}
