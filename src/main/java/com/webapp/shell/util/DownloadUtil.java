/*
 * Keeps a file name per URL taken from a Content-Disposition value, falling back to the URL's last
 * path segment; the static concurrent map is shared across threads.
 */
package com.webapp.shell.util;

import android.content.Context;
import android.net.Uri;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadUtil {
    private static final Map<String, String> endLocalNames = new ConcurrentHashMap<>();

    public static void showToast(Context context, String msg) {
        ThreadUtil.runInMainThread(new ToastRunnable(context, msg));
    }

    // contentDisposition is the header's value list as text, e.g. [attachment; filename="a.bin"]
    public static void putEndLocalName(String url, String contentDisposition) {
        // For example, "[attachment; filename="a.bin"]" leaves "a.bin" with its quotes and "]"
        // after the marker. With no ';', it is cut at ']' and loses its quotes, giving a.bin.
        int start = contentDisposition.indexOf("filename=");
        if (start < 0) {
            return;
        }
        String name = contentDisposition.substring(start + "filename=".length());
        int end = name.indexOf(';');
        if (end < 0) {
            end = name.indexOf(']');
        }
        if (end >= 0) {
            name = name.substring(0, end);
        }
        name = name.replace("\"", "").trim();
        if (name.length() > 0) {
            endLocalNames.put(url, name);
        }
    }

    public static String getEndLocalName(String url) {
        String name = endLocalNames.get(url);
        if (name != null) {
            return name;
        }
        // This may be null when the URL has no path segment.
        return Uri.parse(url).getLastPathSegment();
    }
}
