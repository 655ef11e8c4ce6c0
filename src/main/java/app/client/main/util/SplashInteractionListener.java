/*
 * Interaction listener set on a shown splash ad. A skip or the end of the countdown calls jump on
 * the AdLoader reached through the SplashLoadListener that created it.
 */
package app.client.main.util;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

class SplashInteractionListener implements TTSplashAd.AdInteractionListener {
    final SplashLoadListener splashLoadListener;

    SplashInteractionListener(SplashLoadListener splashLoadListener) {
        this.splashLoadListener = splashLoadListener;
    }

    @Override
    public void onAdClicked(View view, int type) {

    }

    @Override
    public void onAdShow(View view, int type) {

    }

    public void onAdSkip() {
        this.splashLoadListener.adLoader.jump();
    }

    public void onAdTimeOver() {
        this.splashLoadListener.adLoader.jump();
    }
}
