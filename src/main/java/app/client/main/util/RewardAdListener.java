/*
 * Interaction callbacks for a shown reward video. Only close and video error do anything; both
 * call AdManager.showRepeatAd, which posts the repeat event when the configured span is positive.
 */
package app.client.main.util;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class RewardAdListener implements TTRewardVideoAd.RewardAdInteractionListener {
    final RewardAdLoadListener loader;

    RewardAdListener(RewardAdLoadListener loader) {
        this.loader = loader;
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdVideoBarClick() {

    }

    @Override
    public void onAdClose() {
        // Close and error take the same path, so the repeat event can fire whether or not the
        // video played.
        AdManager.showRepeatAd();
    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoError() {
        AdManager.showRepeatAd();
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

    }

    @Override
    public void onSkippedVideo() {

    }
}
