package app.client.core.browser;

import android.animation.ValueAnimator;

class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final BrowserWidget this$0;

    ProgressAnimatorListener(BrowserWidget browserWidget) {
        this.this$0 = browserWidget;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int val = ((Integer) animation.getAnimatedValue()).intValue();
        this.this$0.progressBar.setProgress(val);
        this.this$0.mCurProgress = val;
    }
}
