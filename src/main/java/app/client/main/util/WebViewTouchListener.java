/*
 * Touch listener that never consumes an event, so every touch still reaches the web view's own
 * handling.
 */
package app.client.main.util;

import android.view.MotionEvent;
import android.view.View;

class WebViewTouchListener implements View.OnTouchListener {
    final ConfiguredWebView webView;

    WebViewTouchListener(ConfiguredWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
