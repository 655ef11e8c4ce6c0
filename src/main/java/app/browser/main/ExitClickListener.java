/*
 * A click handler that delegates to the activity's exit method; all exit behaviour lives there.
 */
package app.browser.main;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final MainActivity activity;

    ExitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exit();
    }
}
