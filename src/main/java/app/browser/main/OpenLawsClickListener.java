/*
 * A click handler that shows the websiteFrame, gives welcomeWebView a fresh WebChromeClientHost
 * and loads the configured laws URL into it; CloseWebClickListener hides the frame again.
 */
package app.browser.main;

import android.view.View;

import app.host.core.util.WebChromeClientHost;

class OpenLawsClickListener implements View.OnClickListener {
    final MainActivity activity;

    OpenLawsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.websiteFrame.setVisibility(View.VISIBLE);
        activity.welcomeWebView.setWebChromeClient(new WebChromeClientHost());
        activity.welcomeWebView.loadUrl(AppConfig.replaceflag_LAWS_URL);
    }
}
