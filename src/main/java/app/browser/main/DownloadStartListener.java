/*
 * Web view download hook that ignores the headers, MIME type and size. It hands only the URL to a
 * DownloadUrlCheckTask on a shared thread pool, so the check runs off the calling thread.
 */
package app.browser.main;

import com.tencent.smtt.sdk.DownloadListener;

import app.client.main.util.ThreadPoolHolder;

class DownloadStartListener implements DownloadListener {
    final MainActivity activity;

    DownloadStartListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        ThreadPoolHolder.getThreadProxyPool().execute(new DownloadUrlCheckTask(this, url));
    }
}
