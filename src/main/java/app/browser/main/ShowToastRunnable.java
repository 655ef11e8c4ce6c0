/*
 * A Runnable that shows a short toast with the download_not_file string, using the activity
 * reached through task.outer both as the context and as the source of the string.
 */
package app.browser.main;

import android.widget.Toast;

class ShowToastRunnable implements Runnable {
    final DownloadUrlCheckTask task;

    ShowToastRunnable(DownloadUrlCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        MainActivity activity = task.outer.activity;
        Toast.makeText(activity, activity.getString(R.string.download_not_file), Toast.LENGTH_SHORT).show();
    }
}
