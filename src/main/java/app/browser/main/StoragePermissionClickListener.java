/*
 * A dialog button handler that asks the system for the external-storage write permission; the
 * answer arrives in the activity's onRequestPermissionsResult with
 * MainActivity.REQUEST_PERMISSION_CODE as the request code.
 */
package app.browser.main;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

class StoragePermissionClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    StoragePermissionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MainActivity.REQUEST_PERMISSION_CODE);
    }
}
