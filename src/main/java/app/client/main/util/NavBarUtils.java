/*
 * Decides whether the device shows a software navigation bar and, if it does, hides it. hasNavBar
 * first looks up a boolean system resource named by StringDecryptor text. If that resource exists,
 * a property value read by getNavBarOverride can flip the answer. If it does not exist, the answer
 * falls back to the menu-key check.
 */
package app.client.main.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewConfiguration;

import app.browser.main.StringDecryptor;

import java.lang.reflect.Method;

public class NavBarUtils {
    public NavBarUtils() {
    }

    public static void hideBottomUIMenu(Activity activity) {
        if (hasNavBar(activity)) {
            View v = activity.getWindow().getDecorView();
            // Sticky immersive mode lets a swipe show the bar briefly, after which it hides again.
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

    }

    public static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        int resourceId = res.getIdentifier(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        // An identifier of 0 means the resource was not found.
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            String sNavBarOverride = getNavBarOverride();
            // "1" forces no bar and "0" forces a bar. Any other value, including null, keeps the
            // resource value.
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }

            return hasNav;
        } else {
            // A device without a permanent menu key is taken to have an on-screen bar.
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    @SuppressLint({"PrivateApi"})
    private static String getNavBarOverride() {
        String sNavBarOverride = null;

        // Loads a class by name and calls its static get(String). Any Throwable leaves the result
        // null.
        try {
            Class c = Class.forName(StringDecryptor.decrypt(""));
            Method m = c.getDeclaredMethod("get", String.class);
            m.setAccessible(true);
            sNavBarOverride = (String)m.invoke(null, StringDecryptor.decrypt(""));
        } catch (Throwable e) {
        }

        return sNavBarOverride;
    }
}
