// A plain stand-in for the ad SDK (com.bytedance.sdk.openadsdk), not the real SDK.
// It makes no network call; it only answers with blank placeholder ads.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shows no video: reports at once that it was shown, completed and closed. */
    public void showRewardVideoAd(Activity activity) {
        // No reward callback is ever made here, whereas the SDK reports the reward through
        // onRewardVerify or onRewardArrived.
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onAdClose();
    }
}
