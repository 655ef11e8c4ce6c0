/*
 * Static helpers over one SharedPreferences file named "spn", opened in multi-process mode. Each
 * method opens the file with the Context it is given only if no earlier call has done so, and
 * caches it in a shared static field. putInt is the only writer here.
 */
package app.client.main.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
    /**
     * Filled by whichever helper runs first; later calls ignore their Context for opening.
     */
    private static SharedPreferences sharedPreferences = null;

    public PreferenceUtils() {
    }

    public static boolean getBoolean(Context context, String key, Boolean defaultValue) {
        if (null == sharedPreferences) {
            sharedPreferences = context.getSharedPreferences("spn", Context.MODE_MULTI_PROCESS);
        }

        // The Boolean default is unboxed here, so passing null throws NullPointerException.
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        if (null == sharedPreferences) {
            sharedPreferences = context.getSharedPreferences("spn", Context.MODE_MULTI_PROCESS);
        }

        return sharedPreferences.getString(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        if (null == sharedPreferences) {
            sharedPreferences = context.getSharedPreferences("spn", Context.MODE_MULTI_PROCESS);
        }

        // commit() writes synchronously before returning; its success flag is not returned.
        sharedPreferences.edit().putInt(key, value).commit();
    }

    public static  int getInt(Context context, String key, int defaultValue) {
        if (null == sharedPreferences) {
            sharedPreferences = context.getSharedPreferences("spn", Context.MODE_MULTI_PROCESS);
        }

        return sharedPreferences.getInt(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        if (null == sharedPreferences) {
            sharedPreferences = context.getSharedPreferences("spn", Context.MODE_MULTI_PROCESS);
        }

        return sharedPreferences.getLong(key, defaultValue);
    }
}
