/*
 * Starts a file download on click once the activity's permission check passes, saving the file
 * under its URL-derived name in the app's external Downloads directory. Progress goes to a
 * DownloadProgressListener built around this listener.
 */
package app.browser.main;

import android.os.Environment;
import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;
import com.webapp.shell.util.DownloadUtil;

import java.io.File;

class DownloadAddClickListener implements View.OnClickListener {
    // id of the last started task, paused by PauseDownloadClickListener
    static int taskId;

    final MainActivity activity;
    final String url;

    DownloadAddClickListener(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        // When the check fails, nothing starts and taskId keeps its previous value.
        if (!activity.checkPermission()) {
            return;
        }
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String path = new File(dir, DownloadUtil.getEndLocalName(url)).getAbsolutePath();
        // taskId is static, so each new download overwrites it and PauseDownloadClickListener then
        // reaches only the newest task.
        taskId = FileDownloader.getImpl().create(url).setPath(path).setListener(new DownloadProgressListener(this)).start();
    }
}
