package com.webapp.shell.scan.activity;

import android.hardware.Camera;

public class CameraChecker {

    public static boolean isCameraCanUse() {
        try {
            Camera camera = Camera.open();
            camera.release();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
