/*
 * A Runnable that clears the clipboard through the activity, then reposts itself on the same
 * handler, so it repeats every 2000 ms until it is removed from that handler.
 */
package app.browser.main;

import android.os.Handler;

class ClipboardClearTask implements Runnable {
    final MainActivity activity;
    final Handler handler;

    ClipboardClearTask(MainActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        activity.clearClipboard();
        handler.postDelayed(this, 2000);
    }
}
