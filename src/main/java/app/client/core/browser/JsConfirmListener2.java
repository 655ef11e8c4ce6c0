package app.client.core.browser;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class JsConfirmListener2 implements DialogInterface.OnClickListener {
    final BrowserPanel this$0;
    final JsResult val$result;

    JsConfirmListener2(BrowserPanel browserPanel, JsResult jsResult) {
        this.this$0 = browserPanel;
        this.val$result = jsResult;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.val$result != null) {
            this.val$result.confirm();
        }
    }
}
