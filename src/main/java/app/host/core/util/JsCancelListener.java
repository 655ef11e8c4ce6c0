/*
 * Dialog button listener for a WebView JavaScript dialog; cancelling the pending JsResult tells
 * the page the user dismissed it, which for confirm() means a false result.
 */
package app.host.core.util;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsCancelListener implements DialogInterface.OnClickListener {

    final WebChromeClientHost owner;
    final JsResult result;

    JsCancelListener(WebChromeClientHost owner, JsResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
