/*
 * A click handler that shows the websiteFrame, gives welcomeWebView a fresh WebChromeClientHost
 * and loads the privacy URL. The URL is read at click time, so values loaded by AppConfig.init
 * apply.
 */
package app.browser.main;

import android.view.View;

import app.host.core.util.WebChromeClientHost;

class OpenPrivacyClickListener implements View.OnClickListener {
    final MainActivity activity;

    OpenPrivacyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.websiteFrame.setVisibility(View.VISIBLE);
        activity.welcomeWebView.setWebChromeClient(new WebChromeClientHost());
        activity.welcomeWebView.loadUrl(AppConfig.replaceflag_PRIVACY_URL);
    }
}
