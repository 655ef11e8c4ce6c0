/*
 * The positive button's handler for JavaScript alert and confirm dialogs: it confirms the
 * JsResult, so an alert returns and a confirm returns true. A null result is skipped.
 */
package app.client.core.browser;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class JsResultConfirmListener implements DialogInterface.OnClickListener {
    final BrowserPanel panel;
    final JsResult result;

    JsResultConfirmListener(BrowserPanel browserPanel, JsResult result) {
        this.panel = browserPanel;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.result != null) {
            this.result.confirm();
        }
    }
}
