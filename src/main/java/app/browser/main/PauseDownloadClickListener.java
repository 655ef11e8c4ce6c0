/*
 * A click handler that pauses the download whose id DownloadAddClickListener last stored in its
 * static taskId, then hides the activity's download layout.
 */
package app.browser.main;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class PauseDownloadClickListener implements View.OnClickListener {
    final MainActivity activity;

    PauseDownloadClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        FileDownloader.getImpl().pause(DownloadAddClickListener.taskId);
        activity.downloadLayout.setVisibility(View.GONE);
    }
}
