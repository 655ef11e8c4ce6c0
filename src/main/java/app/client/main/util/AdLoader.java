/*
 * Loads the splash ad for MainActivity. load stores the container, builds an ad slot from the
 * configured splashAd code id and requests the ad through AdManager with a 3000 ms timeout. At the
 * same time it posts an AdTimeoutTask on the main looper after the same 3000 ms.
 * SplashLoadListener and AdTimeoutTask both receive this loader, and jump sends the activity
 * onward.
 */
package app.client.main.util;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.webapp.shell.util.BaseAdLoader;

import app.browser.main.AppConfig;
import app.browser.main.MainActivity;

public class AdLoader extends BaseAdLoader {
    private static final int TIMEOUT = 3000;

    final MainActivity activity;
    boolean adFinished = false;
    Handler handler = new Handler(Looper.getMainLooper());
    ViewGroup splashContainer;

    public AdLoader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void load(ViewGroup container) {
        this.splashContainer = container;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConfig.replaceflag_splashAd)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        AdManager.get().createAdNative(activity).loadSplashAd(adSlot, new SplashLoadListener(this), TIMEOUT);
        handler.postDelayed(new AdTimeoutTask(this), TIMEOUT);
    }

    void jump() {
        activity.jump();
    }
}
