/*
 * A click handler that hides the activity's websiteFrame with GONE, the same frame the laws and
 * privacy listeners make visible.
 */
package app.browser.main;

import android.view.View;

class CloseWebClickListener implements View.OnClickListener {
    final MainActivity activity;

    CloseWebClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.websiteFrame.setVisibility(View.GONE);
    }
}
