/*
 * Reward video load callback that attaches a RewardAdListener built from this listener and shows
 * the ad on the given activity as soon as it loads. Load errors are ignored, so nothing is shown
 * then.
 */
package app.client.main.util;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class RewardAdLoadListener implements TTAdNative.RewardVideoAdListener {
    final Activity activity;

    RewardAdLoadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        ad.setRewardAdInteractionListener(new RewardAdListener(this));
        ad.showRewardVideoAd(activity);
    }
}
