// A plain stand-in for the ad SDK (com.bytedance.sdk.openadsdk), not the real SDK.
// It makes no network call; it only answers with blank placeholder ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
