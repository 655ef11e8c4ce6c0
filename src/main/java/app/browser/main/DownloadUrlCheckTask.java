/*
 * Background check of a download URL. When the activity's isDownloadUrl rejects the URL, it posts
 * a ShowToastRunnable to the UI handler so the toast runs on the main thread; accepted URLs
 * trigger nothing here.
 */
package app.browser.main;

class DownloadUrlCheckTask implements Runnable {
    final DownloadStartListener outer;
    final String url;

    DownloadUrlCheckTask(DownloadStartListener outer, String url) {
        this.outer = outer;
        this.url = url;
    }

    @Override
    public void run() {
        if (!outer.activity.isDownloadUrl(outer.activity.activity, url)) {
            outer.activity.uiHandler.post(new ShowToastRunnable(this));
        }
    }
}
