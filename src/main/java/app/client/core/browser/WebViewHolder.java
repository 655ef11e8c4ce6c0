/*
 * Wraps a WebView and runs a search by appending the text as is to the configured search engine
 * prefix and loading the result.
 */
package app.client.core.browser;

import com.tencent.smtt.sdk.WebView;

import app.browser.main.AppConfig;

public class WebViewHolder {
    final WebView webView;

    public WebViewHolder(WebView webView) {
        this.webView = webView;
    }

    void showSearch(String text) {
        this.webView.loadUrl(AppConfig.replaceflag_search_engine_baidu + text);
    }
}
