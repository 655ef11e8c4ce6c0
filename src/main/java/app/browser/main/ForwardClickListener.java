/*
 * Handles the forward button: it moves the activity's WebView one page ahead in its history and
 * does nothing when there is no later page.
 */
package app.browser.main;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final MainActivity activity;

    ForwardClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.canGoForward()) {
            activity.webView.goForward();
        }
    }
}
