/*
 * Runnable holding a context and a message that shows them as a long toast;
 * ToastUtil.showLongToast passes it to ThreadUtil so it runs on the main thread.
 */
package app.client.main.util;

import android.content.Context;
import android.widget.Toast;

class LongToastRunnable implements Runnable {
  final Context context;
  final String msg;

  LongToastRunnable(Context context, String msg) {
    super();
    this.context = context;
    this.msg = msg;
  }

  @Override
  public void run() {
    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
  }
}
