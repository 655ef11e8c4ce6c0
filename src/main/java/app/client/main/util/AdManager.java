/*
 * Initializes the ad SDK once and requests two kinds of ads for an activity: reward videos and
 * popup express interstitials. AppConfig.replaceflag_IS_SHOW_AD gates every request. get() refuses
 * to return the SDK manager until init has run, so init must come before any show or add call.
 * addRandomAd picks the ad kind, either from a shared click counter or from a coin flip. Results
 * go to RewardAdLoadListener and PopupAdListener, and the popup path stores its ad in the shared
 * mTTAd field.
 */
package app.client.main.util;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.webapp.shell.util.EventBusHelper;
import com.webapp.shell.util.EventMessage;

import app.browser.main.AppConfig;
import app.browser.main.R;
import app.browser.main.StringDecryptor;
import app.browser.main.WebAdApplication;
import app.browser.main.util.AdSdk;

import java.util.Hashtable;

public class AdManager {
    private static Hashtable<String, String> hsAdLoadStatus = new Hashtable<String, String>();
    /**
     * The first addRandomAd(Activity) call only sets this flag and shows nothing, so counting
     * starts with the second call.
     */
    private static boolean isLoaded = false;
    /**
     * Static, so the count is shared by every activity that calls addRandomAd(Activity).
     */
    private static int clickCount = 0;

    private static boolean sInit;

    /**
     * Throws a RuntimeException if init has not run, so showFullAd and addPopupAd fail the same
     * way when called too early.
     */
    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException(StringDecryptor.decrypt(""));
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        doInit(context);
    }

    private static void doInit(Context context) {
        // Later calls are ignored, so the SDK is initialized only once per process; no init
        // callback is passed.
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context), null);
            sInit = true;
        }
    }

    /**
     * Uses the app key from AppConfig and the app name from a string resource, plays video in a
     * TextureView, keeps debug logging off, and runs single-process.
     */
    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(AppConfig.replaceflag_CSJ_APP_KEY)
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(context.getString(R.string.eejadefcejs))
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(
                        new int[]{4}) //允许直接下载的网络状态集合
                .supportMultiProcess(false) //是否支持多进程，true支持
                .build();
    }

    /**
     * Loading is asynchronous; the same activity is handed to RewardAdLoadListener, which receives
     * the loaded video or the error.
     */
    public static void showFullAd(Activity context) {
        if (!AppConfig.replaceflag_IS_SHOW_AD) return;

        //step3:创建激励视频素材，然后loadRewardVideoAd加载数据
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConfig.replaceflag_rewardsAd)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1) //必填参数，期望视频的播放方向
                .build();
        TTAdManager ttAdManager = AdManager.get();//step2:创建TTAdNative对象,用于调用广告请求接口

        //step4:请求广告
        ttAdManager.createAdNative(context).loadRewardVideoAd(adSlot, new RewardAdLoadListener(context));
    }

    /**
     * Called by RewardAdListener when a video closes or fails; parseInt throws
     * NumberFormatException if replaceflag_POPVEDIOAD_SPAN is not an integer, and zero or a
     * negative value posts nothing.
     */
    static void showRepeatAd() {
        /* 控制要不要重复显示激励广告. */
        if (Integer.parseInt(AppConfig.replaceflag_POPVEDIOAD_SPAN) > 0) {
            EventBusHelper.post(new EventMessage<Integer>(WebAdApplication.requestCodeInstall));
        }
    }

    public static void addRandomAd(Activity activity) {
        if (!AppConfig.replaceflag_IS_SHOW_AD) return;
        if (!isLoaded) {
            isLoaded = true;
            return;
        }
        clickCount++;
        // The check for 7 comes first, so a count divisible by both wins the popup. Counts 4 and 8
        // give a full ad, 7 gives a popup, and 28 gives a popup.
        if (0 == clickCount % 7) {
            addPopupAd(activity);
        } else if (0 == clickCount % 4) {
            showFullAd(activity);
        }
    }

    public static void addRandomAd(boolean first, Activity activity) {
        if (!AppConfig.replaceflag_IS_SHOW_AD) return;
        // The value is an int from 1 to 10000, so the remainder is 0 or 1 and each branch is taken
        // about half the time.
        int random = (int) (Math.random() * 10000 + 1) % 2;
        if (random == 0) {
            addPopupAd(activity);
        } else if (random == 1) {
            showFullAd(activity);
        }
    }

    public static void addPopupAd(Activity activity) {
        if (!AppConfig.replaceflag_IS_SHOW_AD) return;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConfig.replaceflag_popAd)
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(AdSdk.screenWidth * 2 / 3, AdSdk.screenWidth) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(2, 3)
                .build();
        AdManager.get().createAdNative(activity).loadInteractionExpressAd(adSlot, new PopupAdListener(activity));
    }

    /**
     * Holds the last popup ad loaded; each successful load replaces it.
     */
    static TTNativeExpressAd mTTAd;

    static void bindAdListener(TTNativeExpressAd ad) {
        ad.getInteractionType();
    }

}
