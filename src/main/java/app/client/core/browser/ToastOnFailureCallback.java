package app.client.core.browser;

class ToastOnFailureCallback implements app.client.main.util.ResultCallback {
    final BrowserPanel this$0;

    ToastOnFailureCallback(BrowserPanel browserPanel) {
        this.this$0 = browserPanel;
    }

    @Override
    public void CallBack(Object result) {
        if (!((Boolean) result).booleanValue()) {
            app.client.main.util.ToastUtil.showToast(this.this$0.widget.context, app.browser.main.StringDecryptor.decrypt(""));
        }
    }
}
