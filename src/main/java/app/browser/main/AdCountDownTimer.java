/*
 * Counts down to a full-screen ad. On each tick, if the ad-time flag is on, the activity formats
 * the remaining whole seconds into its ad info label. When the time runs out, it shows the full
 * ad.
 */
package app.browser.main;

import android.os.CountDownTimer;

import app.client.main.util.AdManager;

class AdCountDownTimer extends CountDownTimer {
    final MainActivity activity;

    AdCountDownTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (AppConfig.replaceflag_IS_SHOWADTIME) {
            // Dividing by 1000 truncates, so 2999 ms left shows as 2 seconds.
            activity.adInfoText.setText(activity.formatLongToTimeStr(millisUntilFinished / 1000) + StringDecryptor.decrypt(""));
        }
    }

    @Override
    public void onFinish() {
        AdManager.showFullAd(activity);
    }
}
