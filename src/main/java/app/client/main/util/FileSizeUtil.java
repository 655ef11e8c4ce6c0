/*
 * Formats a byte count with 1024-based units and two decimals. For example, 500 gives "500B", and
 * 1536 gives 1536/1024.0 = 1.5, so "1.50KB"; the decimal separator follows the default locale.
 */
package app.client.main.util;

import java.text.DecimalFormat;

public class FileSizeUtil {

    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        } else {
            return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
        }
    }
}
