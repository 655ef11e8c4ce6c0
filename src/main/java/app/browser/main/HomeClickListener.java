/*
 * A click handler that loads the activity's homeUrl into its WebView, replacing the current page.
 */
package app.browser.main;

import android.view.View;

class HomeClickListener implements View.OnClickListener {
    final MainActivity activity;

    HomeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.webView.loadUrl(activity.homeUrl);
    }
}
