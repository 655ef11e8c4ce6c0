/*
 * A Handler bound to the main looper, so its messages run on the UI thread; a message whose what
 * is 1 calls the activity's init, and any other message is ignored.
 */
package app.browser.main;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.init();
        }
    }
}
