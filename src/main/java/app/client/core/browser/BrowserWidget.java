/*
 * Ties a ConfiguredWebView to its progress bar and its owning page. The constructor installs a
 * BrowserWebViewClient and a BrowserPanel, and both call back into this widget. BrowserPanel
 * passes progress to animateProgress, which animates from mCurProgress to the new value over 200
 * ms, while refreshProgress resets the bar to 0 and shows it.
 */
package app.client.core.browser;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import app.browser.main.MainActivity;
import app.client.main.util.ConfiguredWebView;

public class BrowserWidget {
    final Context context;
    final MainActivity webViewPage;
    final ProgressBar progressBar;
    final ConfiguredWebView mWebView;
    int mCurProgress = 0;

    public BrowserWidget(MainActivity page, ConfiguredWebView webView, ProgressBar progressBar, Activity activity) {
        this.webViewPage = page;
        this.mWebView = webView;
        this.progressBar = progressBar;
        this.context = activity;
        // This client must be set before WebViewClientImpl is built, because that class captures
        // it from the WebView.
        webView.setWebViewClient(new BrowserWebViewClient(this));
        webView.setWebChromeClient(new BrowserPanel(this));
    }

    void refreshProgress() {
        this.mCurProgress = 0;
        this.progressBar.setProgress(0);
        this.progressBar.setVisibility(View.VISIBLE);
    }

    void animateProgress(int newProgress) {
        ValueAnimator animator = ValueAnimator.ofInt(this.mCurProgress, newProgress);
        animator.setDuration(200);
        animator.addUpdateListener(new ProgressAnimatorListener(this));
        animator.start();
    }
}
