/*
 * Express ad load callback: the first ad of a successful load becomes NativeAdManager's expressAd
 * and is rendered at once. A load error does nothing and leaves expressAd as it was.
 */
package app.client.main.util;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class NativeExpressLoadListener implements TTAdNative.NativeExpressAdListener {
    final NativeAdManager nativeAdManager;
    final Context context;

    NativeExpressLoadListener(NativeAdManager nativeAdManager, Context context) {
        this.nativeAdManager = nativeAdManager;
        this.context = context;
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list also leaves expressAd unchanged.
        if (ads == null || ads.size() == 0) {
            return;
        }
        nativeAdManager.expressAd = ads.get(0);
        nativeAdManager.expressAd.render();
    }
}
