// A plain stand-in for the ad SDK (com.bytedance.sdk.openadsdk), not the real SDK.
// It makes no network call; it only answers with blank placeholder ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager adManager = new TTAdManager();

    public interface InitCallback {
    }

    /**
     * Does nothing; the SDK initializes and calls back.
     */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
