/*
 * A click handler for declining: it finishes the activity, closing the screen instead of going on.
 */
package app.browser.main;

import android.view.View;

class DisagreeClickListener implements View.OnClickListener {
    final MainActivity activity;

    DisagreeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
