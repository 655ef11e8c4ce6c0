/*
 * Menu item handler that downloads the image at its URL on a pool thread and saves it as PNG in
 * the app's external Pictures directory, named with a millisecond timestamp. It then toasts the
 * path or the error.
 */
package app.client.main.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.MenuItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import app.browser.main.R;

class SaveImageClickListener implements MenuItem.OnMenuItemClickListener, Runnable {
    final Activity activity;
    final String url;

    SaveImageClickListener(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Network access is not allowed on the main thread, hence the pool.
        ThreadPoolHolder.getThreadProxyPool().execute(this);
        return true;
    }

    @Override
    public void run() {
        try {
            InputStream in = new URL(url).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            ToastUtil.showLongToast(activity, String.format(activity.getString(R.string.download_completed), file.getPath()));
        } catch (Exception e) {
            // A stream that does not decode gives a null bitmap, so compress throws and this
            // reports that exception's message too.
            ToastUtil.showLongToast(activity, e.getMessage());
        }
    }
}
