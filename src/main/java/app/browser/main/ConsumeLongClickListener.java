/*
 * A long-click handler that always returns true, so the press counts as handled and the view's
 * default long-press behaviour never runs.
 */
package app.browser.main;

import android.view.View;

class ConsumeLongClickListener implements View.OnLongClickListener {
    final MainActivity activity;

    ConsumeLongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        // consumed: no text selection, nothing to copy
        return true;
    }
}
