/*
 * Fetches a version text and, when its first line is newer than the installed version, shows a
 * dialog whose OK button passes the second line to MainActivity.down, so the activity must be a
 * MainActivity. onResponse stores downloadUrl before showing the dialog, and onClick reads it.
 */
package app.client.main.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import app.browser.main.MainActivity;
import app.browser.main.R;
import app.host.core.util.DialogHost;
import app.host.core.util.HttpUtil;
import app.host.core.util.ResponseCallback;

// The version URL answers with two lines: the newest version name, then the download URL.
public class VersionChecker implements ResponseCallback<String>, DialogInterface.OnClickListener {
    private static final String KEY_OFFERED_VERSION = "offered_version";

    final Activity activity;
    final boolean everyTime;
    String downloadUrl;

    VersionChecker(Activity activity, boolean everyTime) {
        this.activity = activity;
        this.everyTime = everyTime;
    }

    public static void show(Activity activity, String url, boolean everyTime) {
        HttpUtil.get(url, new VersionChecker(activity, everyTime));
    }

    @Override
    public void onResponse(String body) {
        // trim drops the newline that readText appends after the last line before splitting, so a
        // two-line body yields exactly two entries.
        String[] lines = body.trim().split("\n");
        // No second line, or a finishing activity, means no dialog.
        if (lines.length < 2 || activity.isFinishing()) {
            return;
        }
        String newest = lines[0].trim();
        String current;
        try {
            current = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (!isNewer(newest, current)) {
            return;
        }
        if (!everyTime) {
            // The offered version is saved before the dialog shows, so dismissing it still counts
            // as offered, and the same version stays silent until a newer one appears.
            if (newest.equals(ConfigStore.GetConfig(activity, KEY_OFFERED_VERSION, ""))) {
                return;
            }
            ConfigStore.SetConfig(activity, KEY_OFFERED_VERSION, newest);
        }
        this.downloadUrl = lines[1].trim();
        DialogHost host = new DialogHost(activity);
        host.builder.setTitle(R.string.dialog_title)
                .setMessage(activity.getString(R.string.new_version, newest))
                .setPositiveButton(R.string.dialog_ok, this);
        host.setDismissButton(activity.getString(R.string.dialog_negative));
        host.show();
    }

    @Override
    public void onFailure(int code, String message) {
    }

    // The dialog's button downloads the new version
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((MainActivity) activity).down(downloadUrl);
    }

    // Dotted numbers, compared part by part
    static boolean isNewer(String newest, String current) {
        try {
            String[] a = newest.split("\\.");
            String[] b = current.split("\\.");
            // Missing parts count as 0. "1.10" against "1.9" gives 10 > 9, so true, while "2.0"
            // against "2" compares 2=2, then 0=0, and returns false.
            for (int i = 0; i < Math.max(a.length, b.length); i++) {
                int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
                int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
                if (x != y) {
                    return x > y;
                }
            }
        } catch (RuntimeException e) {
            // A non-numeric part such as "0-beta", or a null installed version, counts as not
            // newer.
            return false;
        }
        return false;
    }
}
