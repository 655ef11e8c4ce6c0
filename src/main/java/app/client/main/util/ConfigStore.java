/*
 * Reads and writes string settings in one private SharedPreferences file named "config". A value
 * stored with SetConfig for a key is what GetConfig later returns for that key, and defValue
 * covers keys never set.
 */
package app.client.main.util;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigStore {
    private static final String NAME = "config";

    public static String GetConfig(Context context, String key, String defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defValue);
    }

    public static void SetConfig(Context context, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(key, value).commit();
    }
}
