/*
 * Checks runtime permissions, asks under request code 2 for the whole list when any is missing,
 * and reports the state before that request to an optional callback.
 */
package app.client.main.util;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class PermissionHelper {
    private static final int REQUEST_CODE = 2;

    // Reports the grant state at the time of the call; a permission the user grants
    // in the system dialog counts from the next call on.
    public static void requestPermissions(Activity activity, ResultCallback callback, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != 0) {
                granted = false;
            }
        }
        if (!granted) {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        }
        if (callback != null) {
            // The callback receives a boxed Boolean; with no permissions passed, granted stays
            // true and nothing is requested.
            callback.CallBack(granted);
        }
    }
}
