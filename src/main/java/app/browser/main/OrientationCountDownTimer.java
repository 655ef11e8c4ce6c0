/*
 * A CountDownTimer whose ticks do nothing; when the time runs out, it locks the activity to
 * portrait if IS_VERTICAL is set and to landscape otherwise. The caller supplies the delay and the
 * interval, and only the end time matters.
 */
package app.browser.main;

import android.content.pm.ActivityInfo;
import android.os.CountDownTimer;

class OrientationCountDownTimer extends CountDownTimer {
    final MainActivity activity;

    OrientationCountDownTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.setRequestedOrientation(AppConfig.replaceflag_IS_VERTICAL ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
