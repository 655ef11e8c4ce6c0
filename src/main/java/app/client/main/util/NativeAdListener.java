/*
 * Interaction listener that NativeAdManager's short bind overload builds and hands to the full
 * bind. It keeps a reference to that manager, and its click, creative-click and show callbacks
 * have empty bodies.
 */
package app.client.main.util;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;

class NativeAdListener implements TTNativeAd.AdInteractionListener {
    final NativeAdManager nativeAdManager;

    NativeAdListener(NativeAdManager nativeAdManager) {
        this.nativeAdManager = nativeAdManager;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {

    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {

    }

    @Override
    public void onAdShow(TTNativeAd ad) {

    }
}
