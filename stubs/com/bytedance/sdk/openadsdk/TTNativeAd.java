// A plain stand-in for the ad SDK (com.bytedance.sdk.openadsdk), not the real SDK.
// It makes no network call; it only answers with blank placeholder ads.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeAd {

    interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
