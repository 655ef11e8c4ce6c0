/*
 * Answers JavaScript confirm() with a native dialog that cannot be cancelled and offers only a
 * Cancel button, whose JsCancelListener holds the JsResult.
 */
package app.host.core.util;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebChromeClientHost extends WebChromeClient {

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        new AlertDialog.Builder(view.getContext())
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel, new JsCancelListener(this, result))
                .show();
        // Returning true tells the WebView that this client handles the prompt.
        return true;
    }
}
