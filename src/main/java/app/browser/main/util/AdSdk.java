/*
 * initApp stores the screen width in pixels in the static screenWidth, then hands the application
 * to AdManager.init.
 */
package app.browser.main.util;

import android.app.Application;

import app.client.main.util.AdManager;

public class AdSdk {
    public static int screenWidth;

    public static void initApp(Application app) {
        screenWidth = app.getResources().getDisplayMetrics().widthPixels;
        AdManager.init(app);
    }
}
