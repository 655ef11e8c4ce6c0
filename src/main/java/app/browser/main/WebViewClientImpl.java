/*
 * Wraps the WebViewClient that BrowserWidget installed. URLs the activity allows are passed to
 * that client, while any other URL goes to startThirdpartyApp and is reported as handled. Page
 * start and finish events are forwarded too, and after each finished page the activity refreshes
 * its back and forward buttons.
 */
package app.browser.main;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class WebViewClientImpl extends WebViewClient {
    final MainActivity activity;
    final WebViewClient widgetClient;

    /**
     * Construct this only after BrowserWidget has set its client on activity.webView and before
     * this one is installed; otherwise widgetClient captures the wrong client.
     */
    WebViewClientImpl(MainActivity activity) {
        this.activity = activity;
        // the client the BrowserWidget set before this one replaces it
        this.widgetClient = activity.webView.getWebViewClient();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (activity.urlCanLoad(url)) {
            return widgetClient.shouldOverrideUrlLoading(view, url);
        }
        activity.startThirdpartyApp(url);
        // Returning true stops the WebView from loading the URL itself.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        widgetClient.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        widgetClient.onPageFinished(view, url);
        activity.updateBackForwardButtons(view);
    }
}
