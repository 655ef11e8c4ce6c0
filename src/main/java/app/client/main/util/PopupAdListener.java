package app.client.main.util;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Takes the popup ads loaded by AdManager.addPopupAd, keeps the first one in AdManager.mTTAd, then
 * renders it and shows it on the activity at once; load errors are ignored.
 */
class PopupAdListener implements TTAdNative.NativeExpressAdListener {
    final Activity context;

    PopupAdListener(Activity context) {
        this.context = context;
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // An empty or null list returns without touching mTTAd, so the previous ad stays stored.
        if (ads == null || ads.size() == 0) {
            return;
        }
        AdManager.mTTAd = ads.get(0);

        AdManager.bindAdListener(AdManager.mTTAd);
        // Rendering is started before showInteractionExpressAd is called on the stored activity.
        AdManager.mTTAd.render();
        //在合适的时机展示插屏广告，非banner广告最佳调用时机为获取广告成功后
        AdManager.mTTAd.showInteractionExpressAd(context);
    }
}
