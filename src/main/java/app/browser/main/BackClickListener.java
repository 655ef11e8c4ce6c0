/*
 * Handles the back button: it moves the activity's WebView one page back and does nothing when its
 * history has no earlier page.
 */
package app.browser.main;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MainActivity activity;

    BackClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        }
    }
}
