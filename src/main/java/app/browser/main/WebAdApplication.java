/*
 * Application entry point that sets up process-wide services and exposes them through static
 * accessors. onCreate initializes the configuration first, because later steps read its flags. It
 * then sets up the download library, an optional analytics pre-init, the singleton, the main
 * thread id, a main-thread Handler, the screen density and the ad SDK. getInstance throws until
 * onCreate stores the instance, so the static getters must not be used before then.
 */
package app.browser.main;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.multidex.MultiDex;

import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.commonsdk.UMConfigure;

import app.browser.main.util.AdSdk;

public class WebAdApplication extends Application {

    public static boolean isLogEnabled = true;

    private static int mainThreadId;
    private static WebAdApplication instance;


    public static Handler getHandler() {
        return mainHandler;
    }

    private static Handler mainHandler;

    public static Context getContext() {
        return getInstance();
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }

    public static WebAdApplication getInstance() {
        if (instance == null) {
            throw new IllegalStateException();
        }
        return instance;
    }


    public static float density;

    public static boolean isVideoFullScreen = false;

    public static int requestCodeDownload = 33221;
    public static int requestCodeInstall = 33231;
    public static int requestCodeSettings = 332341;
    public static int EVENT_LOAD_URL = 33251;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can be
        // loaded when initialization runs.
        MultiDex.install(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.init();
        FileDownloader.init(getApplicationContext());
        // Analytics pre-init is skipped when no key is configured.
        if (!AppConfig.replaceflag_UMENG_APPKEY.equals("")) {
            UMConfigure.preInit(this, AppConfig.replaceflag_UMENG_APPKEY, this.getString(R.string.umeng_channel));
        }
        instance = this;
        mainThreadId = android.os.Process.myTid();
        // Created on the main thread in onCreate, so it is bound to the main Looper; getHandler
        // returns null before this point.
        mainHandler = new Handler();
        density = getResources().getDisplayMetrics().density;
        AdSdk.initApp(this);
    }

}
