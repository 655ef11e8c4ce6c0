/*
 * Copies each frame of a progress ValueAnimator into the widget's progress bar.
 */
package app.client.core.browser;

import android.animation.ValueAnimator;

class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final BrowserWidget widget;

    ProgressAnimatorListener(BrowserWidget browserWidget) {
        this.widget = browserWidget;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, otherwise this cast throws.
        int val = (Integer) animation.getAnimatedValue();
        this.widget.progressBar.setProgress(val);
        // Keeps the widget's recorded progress equal to what the bar displays.
        this.widget.mCurProgress = val;
    }
}
