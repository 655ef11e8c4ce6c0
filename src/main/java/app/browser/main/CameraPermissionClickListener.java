/*
 * A click handler that asks PermissionHelper for the camera permission and passes itself as the
 * callback; CallBack receives the outcome as a Boolean and opens the camera only when it is true.
 */
package app.browser.main;

import android.Manifest;
import android.view.View;

import app.client.main.util.PermissionHelper;
import app.client.main.util.ResultCallback;

class CameraPermissionClickListener implements View.OnClickListener, ResultCallback {
    final MainActivity activity;

    CameraPermissionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PermissionHelper.requestPermissions(activity, this, Manifest.permission.CAMERA);
    }

    @Override
    public void CallBack(Object result) {
        if ((Boolean) result) {
            activity.openCamera();
        }
    }
}
