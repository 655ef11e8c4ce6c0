/*
 * When the search box gains focus and a WebView exists, it fills the box with the current page
 * address and selects all of it, so typing replaces the address.
 */
package app.browser.main;

import android.view.View;

class UrlFocusChangeListener implements View.OnFocusChangeListener {
    final MainActivity activity;

    UrlFocusChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // the box shows the page title; while editing it shows the address
        if (hasFocus && activity.webView != null) {
            activity.searchText.setText(activity.webView.getUrl());
            activity.searchText.selectAll();
        }
    }
}
