package app.client.core.browser;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.ViewGroup;

import app.browser.main.StringDecryptor;

class TipCountdownTimer extends CountDownTimer {
    final BrowserPanel this$0;

    TipCountdownTimer(BrowserPanel browserPanel, long j, long j2) {
        super(j, j2);
        this.this$0 = browserPanel;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (this.this$0.tipView != null) {
            this.this$0.tipView.setText(((Activity) this.this$0.widget.context).getResources().getConfiguration().orientation == 2 ? StringDecryptor.decrypt("") : StringDecryptor.decrypt(""));
            this.this$0.tipView.bringToFront();
        }
    }

    @Override
    public void onFinish() {
        if (this.this$0.tipView != null) {
            ((ViewGroup) ((Activity) this.this$0.widget.context).getWindow().getDecorView()).removeView(this.this$0.tipView);
            this.this$0.tipView = null;
        }
    }
}
