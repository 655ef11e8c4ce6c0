/*
 * A click handler that asks FileDownloader to pause every running download at once, not only the
 * one DownloadAddClickListener started last.
 */
package app.browser.main;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class PauseAllClickListener implements View.OnClickListener {
    final MainActivity activity;

    PauseAllClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        FileDownloader.getImpl().pauseAll();
    }
}
