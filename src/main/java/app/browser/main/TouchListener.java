/*
 * A touch listener that returns false for every event, so it never consumes a touch and the view
 * handles it as usual.
 */
package app.browser.main;

import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener {
    final MainActivity activity;

    TouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
