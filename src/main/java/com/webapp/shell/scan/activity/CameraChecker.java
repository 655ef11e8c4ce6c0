/*
 * Tells whether a camera can be used now by opening the default camera and releasing it at once;
 * any failure to open gives false.
 */
package com.webapp.shell.scan.activity;

import android.hardware.Camera;

public class CameraChecker {

    public static boolean isCameraCanUse() {
        // a device without a camera has none to open
        if (Camera.getNumberOfCameras() == 0) {
            return false;
        }
        try {
            Camera camera = Camera.open();
            camera.release();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
