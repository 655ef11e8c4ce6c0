/*
 * Toast helpers: showToast shows a short toast directly on the calling thread, while showLongToast
 * moves its long toast to the main thread first.
 */
package app.client.main.util;

import android.content.Context;
import android.widget.Toast;

import com.webapp.shell.util.ThreadUtil;

public class ToastUtil {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String msg) {
        ThreadUtil.runInMainThread(new LongToastRunnable(context, msg));
    }
}
