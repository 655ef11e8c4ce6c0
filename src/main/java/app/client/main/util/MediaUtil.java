/*
 * Static helpers that request storage permissions, plus the camera when asked, through
 * PermissionHelper, and that attach a save-image context menu to a configured web view.
 */
package app.client.main.util;

import android.Manifest;
import android.app.Activity;

public class MediaUtil {

    public static void givePermissionSimple(Activity activity, boolean withCamera) {
        if (withCamera) {
            // No callback is passed, so this only starts the system request for whatever is
            // missing, and the caller never learns the outcome.
            PermissionHelper.requestPermissions(activity, null, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        } else {
            PermissionHelper.requestPermissions(activity, null, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    // before the file chooser: its first item takes a photo with the camera
    public static void givePermission(Activity activity) {
        givePermissionSimple(activity, true);
    }

    // long-pressing an image in the page offers to save it as a picture file
    public static void saveBitmap(Activity activity, ConfiguredWebView webView) {
        // setOnCreateContextMenuListener replaces any listener already set on this web view.
        webView.setOnCreateContextMenuListener(new SaveImageMenuListener(activity, webView));
    }
}
