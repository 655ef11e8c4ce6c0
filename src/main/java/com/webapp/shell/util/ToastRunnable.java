/*
 * Runnable that shows a short toast with its context and message; DownloadUtil.showToast runs it
 * on the main thread through ThreadUtil.
 */
package com.webapp.shell.util;

import android.content.Context;
import android.widget.Toast;

class ToastRunnable implements Runnable {
    final Context context;
    final String msg;

    ToastRunnable(Context context, String msg) {
        this.context = context;
        this.msg = msg;
    }

    @Override
    public void run() {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
