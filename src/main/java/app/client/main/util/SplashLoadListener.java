/*
 * Receives the splash-ad load result for an AdLoader. An error or timeout marks the ad as finished
 * and calls jump at once. A successful load marks it finished and clears the loader's handler. It
 * then, when allowed, places the splash view in the container and leaves the later jump to
 * SplashInteractionListener.
 */
package app.client.main.util;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import app.browser.main.AppConfig;

class SplashLoadListener implements TTAdNative.SplashAdListener {
    final AdLoader adLoader;

    SplashLoadListener(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void onError(int code, String message) {
        adLoader.adFinished = true;
        adLoader.jump();
    }

    @Override
    public void onTimeout() {
        adLoader.adFinished = true;
        adLoader.jump();
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        this.adLoader.adFinished = true;
        // Clears everything already posted to the loader's handler, before any check below.
        this.adLoader.handler.removeCallbacksAndMessages(null);
        // A null ad, or ads switched off, returns here without showing a view or calling jump.
        if(ad == null) return;
        if(!AppConfig.replaceflag_IS_SHOW_AD) return;
        //获取SplashView
        View view = ad.getSplashView();
        //把SplashView 添加到容器
        this.adLoader.splashContainer.removeAllViews();
        this.adLoader.splashContainer.addView(view);
        //设置SplashView的交互监听器
        ad.setSplashInteractionListener(new SplashInteractionListener(SplashLoadListener.this));
    }
}
