/*
 * A click handler that passes the activity and its WebView's current URL to the static
 * MainActivity.openBrowser.
 */
package app.browser.main;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final MainActivity activity;

    MoreClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.openBrowser(activity, activity.webView.getUrl());
    }
}
