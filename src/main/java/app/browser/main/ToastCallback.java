/*
 * Result callback that expects a Boolean and shows a toast only for false; true does nothing, and
 * a null or non-Boolean result throws on the cast or unboxing.
 */
package app.browser.main;

import app.client.main.util.ResultCallback;
import app.client.main.util.ToastUtil;

class ToastCallback implements ResultCallback {
    final MainActivity activity;

    ToastCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void CallBack(Object obj) {
        if (!(Boolean) obj) {
            ToastUtil.showToast(activity, StringDecryptor.decrypt(""));
        }
    }
}
