// A plain stand-in for the ad SDK (com.bytedance.sdk.openadsdk), not the real SDK.
// It makes no network call; it only answers with blank placeholder ads.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {
    private final View view;

    TTNativeExpressAd(Context context) {
        this.view = new View(context);
    }

    public View getExpressAdView() {
        return view;
    }

    public int getInteractionType() {
        return 0;
    }

    /**
     * Does nothing; the SDK renders the ad and reports success or failure.
     */
    public void render() {
    }

    /** Shows the placeholder view in a plain dialog. */
    public void showInteractionExpressAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.show();
    }
}
