/*
 * Opens a file with a viewer for its type through a FileProvider URI, granting that viewer read
 * access.
 */
package app.host.core.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

public class ApkInstaller {

    public static void installApk(Activity activity, File file) {
        // The authority is the package name, so the manifest's FileProvider must use that
        // authority and cover the file's folder, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName(), file);
        String name = file.getName();
        // A name without a dot makes lastIndexOf return -1, so the whole name is looked up as the
        // extension.
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type;
        if ("apk".equals(ext)) {
            type = "application/vnd.android.package-archive";
        } else {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            if (type == null) {
                type = "*/*";
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
