/*
 * Routes navigation and page events from a Tencent X5 WebView back into the owning BrowserWidget.
 * For each URL, navigation either sends it to another app through an Intent, blocks it, or lets
 * the web view load it. When a page starts, the widget's webViewPage is given the URL. When it
 * finishes, the page gets the real title and the progress bar is swapped for the web view. Both
 * SSL error overloads cancel the load.
 */
package app.client.core.browser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.browser.main.StringDecryptor;

class BrowserWebViewClient extends WebViewClient {
    final BrowserWidget widget;

    BrowserWebViewClient(BrowserWidget browserWidget) {
        this.widget = browserWidget;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        // Forwards the request-based overload to the string overload, so both callback paths
        // follow the same URL rules.
        return shouldOverrideUrlLoading(webView, request.getUrl().toString());
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // Returning null lets the web view fetch every resource itself.
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        try {
            // URLs starting with either of the first two decrypted prefixes or with "ftp" skip the
            // Intent logic and load in the web view.
            if (!url.startsWith(StringDecryptor.decrypt("")) && !url.startsWith(StringDecryptor.decrypt("")) && !url.startsWith("ftp")) {
                Uri uri = Uri.parse(url);
                // A URL with no scheme also loads normally. Once there is a scheme, the method
                // returns true even when no Intent is sent, so the web view does not load that
                // URL.
                if (!TextUtils.isEmpty(uri.getScheme())) {
                    if (url.startsWith(StringDecryptor.decrypt(""))
                            || url.startsWith(StringDecryptor.decrypt(""))
                            || url.startsWith("")
                            || url.startsWith(StringDecryptor.decrypt(""))
                            || url.startsWith(StringDecryptor.decrypt(""))
                            || url.startsWith(StringDecryptor.decrypt(""))
                            || url.startsWith(StringDecryptor.decrypt(""))
                            || url.startsWith(StringDecryptor.decrypt(""))
                            || url.startsWith(StringDecryptor.decrypt(""))
                            || url.startsWith(StringDecryptor.decrypt(""))) {
                        // If startActivity throws, for example because no app handles the Intent,
                        // the catch block falls through and the URL loads in the web view instead.
                        this.widget.context.startActivity(new Intent(StringDecryptor.decrypt(""), uri));
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            // fall back to loading the url in the web view
        }
        // The progress refresh only happens on the path where the web view does the loading.
        this.widget.refreshProgress();
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (this.widget.webViewPage != null) {
            // Until the page finishes, the URL stands in as the title.
            this.widget.webViewPage.onReceivedTitle(url);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, com.tencent.smtt.export.external.interfaces.SslError error) {
        handler.cancel();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The progress bar is hidden and the web view shown only once a page has fully finished.
        this.widget.progressBar.setVisibility(View.GONE);
        this.widget.mWebView.setVisibility(View.VISIBLE);
        if (this.widget.webViewPage != null) {
            this.widget.webViewPage.onReceivedTitle(view.getTitle());
        }
        super.onPageFinished(view, url);
    }
}
