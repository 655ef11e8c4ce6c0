package app.client.main.util;

import android.content.Context;
import android.widget.Toast;

class ToastRunnable2 implements Runnable {
  final Context context;
  final String msg;

  ToastRunnable2(Context context, String msg) {
    super();
    this.context = context;
    this.msg = msg;
  }

  @Override
  public void run() {
    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
  }
}
