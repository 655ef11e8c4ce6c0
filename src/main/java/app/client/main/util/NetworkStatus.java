/*
 * Holds two static flags, both starting true, and returns them; the Context arguments are not
 * read, so results change only when code assigns the fields.
 */
package app.client.main.util;

import android.content.Context;

public class NetworkStatus {
    public static boolean isNetworkAvailable = true;
    public static boolean isWifiAvailable = true;

    public static boolean isWifiAvailable(Context mContext) {
        return isWifiAvailable;
    }

    public static boolean isNetworkAvailable(Context mContext) {
        return isNetworkAvailable;
    }
}
