/*
 * Drives the welcome countdown: each tick shows the remaining whole seconds when the counter is
 * enabled, and the finish calls jump only while the welcome layout is still visible.
 */
package app.browser.main;

import android.os.CountDownTimer;
import android.view.View;

class WelcomeCountDownTimer extends CountDownTimer {
    final MainActivity activity;

    WelcomeCountDownTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (AppConfig.replaceflag_IS_SHOW_COUNTER) {
            // Integer division truncates, so 2999 ms left shows as 2.
            activity.countDownText.setText(String.valueOf(millisUntilFinished / 1000));
        }
    }

    @Override
    public void onFinish() {
        if (activity.welcomeLayout.getVisibility() == View.VISIBLE) {
            activity.jump();
        }
    }
}
