/*
 * Tracks one download started from the download add listener and reports it in the activity's
 * download label. Each progress event builds downloaded/total sizes, a percentage when the total
 * is known, the file name and the speed. On completion it queues a refresh on the UI thread,
 * starts installing the downloaded file as an APK and shows a long toast with its path. The
 * remaining callbacks only defer to the base listener.
 */
package app.browser.main;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;

import app.client.main.util.FileSizeUtil;
import app.client.main.util.ToastUtil;
import app.host.core.util.ApkInstaller;

import java.io.File;
import java.text.DecimalFormat;

class DownloadProgressListener extends FileDownloadSampleListener {
    final DownloadAddClickListener outer;

    DownloadProgressListener(DownloadAddClickListener outer) {
        super();
        this.outer = outer;
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.pending(task, soFarBytes, totalBytes);
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.progress(task, soFarBytes, totalBytes);
        // Both byte counts go through FileSizeUtil, for example "1.2 MB/3.4 MB" style text.
        String totalText = FileSizeUtil.formatFileSize(soFarBytes) + "/" + FileSizeUtil.formatFileSize(totalBytes);

        // This default stays when totalBytes is 0 or negative (size unknown), which also avoids
        // dividing by zero.
        String percent = StringDecryptor.decrypt("");
        if (totalBytes > 0) {
            // With 512 of 2048 bytes the percentage is 512 * 100 / 2048 = 25. Integer division
            // drops fractions, so 1 of 3 bytes gives 33.
            DecimalFormat df = new DecimalFormat(StringDecryptor.decrypt(""));
            // computed in long so large downloads do not overflow
            percent = df.format((long) soFarBytes * 100 / totalBytes) + "%";
        }

        // getSpeed is scaled by 1024 before it goes through the same size formatter used for the
        // byte counts.
        String info = task.getFilename() + "\n" + String.format(outer.activity.getString(R.string.download_progress_format), totalText, percent, FileSizeUtil.formatFileSize(task.getSpeed() * 1024));
        outer.activity.downloadInfoLabel.setText(info);

    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        super.error(task, e);
    }

    @Override
    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        super.connected(task, etag, isContinue, soFarBytes, totalBytes);
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.paused(task, soFarBytes, totalBytes);
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        super.completed(task);
        // RefreshTask receives this listener and is queued on the UI thread rather than run
        // inline.
        outer.activity.runOnUiThread(new RefreshTask(this));
        // Installation starts right after the refresh is queued and uses the file at the task's
        // target path.
        ApkInstaller.installApk(outer.activity.activity, new File(task.getTargetFilePath()));
        ToastUtil.showLongToast(outer.activity, String.format(outer.activity.getString(R.string.download_completed), task.getTargetFilePath()));
    }

    @Override
    protected void warn(BaseDownloadTask task) {
        super.warn(task);
    }
}
