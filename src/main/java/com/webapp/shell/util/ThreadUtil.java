/*
 * Main-thread helpers: a shared main-looper handler, a runner that runs at once there or posts
 * otherwise, and a status bar color setter.
 */
package com.webapp.shell.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

public class ThreadUtil {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static Handler getHandler() {
        return handler;
    }

    public static void runInMainThread(Runnable r) {
        // On the main thread the runnable has finished by the time this returns; from other
        // threads it runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
