/*
 * Result callback that shows a toast only when the reported result is false.
 */
package app.client.core.browser;

class ToastOnFailureCallback implements app.client.main.util.ResultCallback {
    final BrowserPanel panel;

    ToastOnFailureCallback(BrowserPanel browserPanel) {
        this.panel = browserPanel;
    }

    @Override
    public void CallBack(Object result) {
        // The result must be a non-null Boolean, or unboxing or the cast throws. A true result
        // shows nothing.
        if (!(Boolean) result) {
            app.client.main.util.ToastUtil.showToast(this.panel.widget.context, app.browser.main.StringDecryptor.decrypt(""));
        }
    }
}
