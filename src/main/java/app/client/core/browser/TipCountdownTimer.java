/*
 * Countdown timer that keeps a tip view on top of the activity window while it runs, then removes
 * it when it ends.
 */
package app.client.core.browser;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.view.ViewGroup;

import app.browser.main.StringDecryptor;

class TipCountdownTimer extends CountDownTimer {
    final BrowserPanel panel;

    TipCountdownTimer(BrowserPanel browserPanel, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.panel = browserPanel;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The text is rewritten on every tick to match the orientation, so rotating during the
        // countdown switches the message.
        if (this.panel.tipView != null) {
            this.panel.tipView.setText(((Activity) this.panel.widget.context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""));
            this.panel.tipView.bringToFront();
        }
    }

    @Override
    public void onFinish() {
        // Removing the view and nulling the field makes later ticks and a repeated finish do
        // nothing. The widget's context must be an Activity for these casts.
        if (this.panel.tipView != null) {
            ((ViewGroup) ((Activity) this.panel.widget.context).getWindow().getDecorView()).removeView(this.panel.tipView);
            this.panel.tipView = null;
        }
    }
}
