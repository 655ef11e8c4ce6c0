/*
 * A Runnable that hides the activity's download layout, reaching the activity through the
 * listener's outer field.
 */
package app.browser.main;

import android.view.View;

class RefreshTask implements Runnable {
    final DownloadProgressListener listener;

    RefreshTask(DownloadProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.outer.activity.downloadLayout.setVisibility(View.GONE);
    }
}
