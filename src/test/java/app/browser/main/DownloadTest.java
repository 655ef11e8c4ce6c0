/*
 * Runs MainActivity's download flow against a local HTTP server. serve answers every path with a
 * 206 response built from a fixed-seed body, and it can hold back the second half until teardown
 * so that tasks stay in progress. FileDownloader asks Robolectric to start its service, which
 * Robolectric queues but never runs, so await creates and starts each queued service and advances
 * the looper until a condition holds. The tests cover the storage permission prompt, a completed
 * APK with its install intent and toast, cancel, pause-all, blob URLs and downloads switched off.
 */
package app.browser.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * 300,000 bytes; the 292.97KB in the progress label is 300000 / 1024.
     */
    final byte[] body = new byte[300_000];
    /**
     * Counted down only in stop, which releases every handler that is holding back a second half.
     */
    final CountDownLatch hold = new CountDownLatch(1);
    HttpServer server;

    // Serves body (206, Content-Range) under any path; with half, the rest waits until the test ends
    String serve(boolean half) throws Exception {
        // Seed 1 gives the same body on every run, so the saved file can be compared byte for
        // byte.
        new Random(1).nextBytes(body);
        // Port 0 lets the system pick a free port, which is read back to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", x -> {
            // A "bytes=0-0" Range probe gets a one-byte reply, and any other request gets the
            // whole body. With half, only len / 2 bytes go out at first, for example 150000 of
            // 300000.
            int len = "bytes=0-0".equals(x.getRequestHeaders().getFirst("Range")) ? 1 : body.length, sent = half ? len / 2 : len;
            // The total after the slash is always the full body size, so even the one-byte probe
            // reports 300000.
            x.getResponseHeaders().set("Content-Range", "bytes 0-" + (len - 1) + "/" + body.length);
            x.sendResponseHeaders(206, len);
            try (OutputStream o = x.getResponseBody()) {
                o.write(body, 0, sent);
                o.flush();
                // The remaining bytes are written only if the latch opens within 10 s; otherwise
                // the stream closes short of the declared length.
                if (sent < len && hold.await(10, TimeUnit.SECONDS)) o.write(body, sent, len - sent);
            } catch (InterruptedException e) {
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/get/";
    }

    @After
    public void stop() {
        // Opening the latch before stopping lets handlers that are still waiting finish, instead
        // of each blocking for up to 10 s.
        hold.countDown();
        if (server != null) server.stop(0);
    }

    // Creates the service FileDownloader starts and idles until done
    static void await(MainActivity a, BooleanSupplier done) throws Exception {
        // Runs at most 400 rounds of 10 ms of looper time plus 10 ms of real sleep, and stops
        // early once done is true; callers assert again afterwards because the loop can also just
        // run out.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Intent s = shadowOf(a.getApplication()).getNextStartedService();
            // Each queued service intent is turned into a created and started
            // SharedMainProcessService, which lets the download actually run.
            if (s != null) Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, s).create().startCommand(0, 1);
            App.idle(10);
            Thread.sleep(10);
        }
    }

    static MainActivity site() {
        // Adds an external dir and StatFs figures for "/" so the downloader finds external storage
        // with free blocks.
        ShadowEnvironment.addExternalDir("sdcard");
        ShadowStatFs.registerStats("/", 1000, 1000, 1000);
        return App.site();
    }

    static File file(MainActivity a, String name) {
        return new File(a.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
    }

    /**
     * FileDownloader looks a task up by its id together with its target path under the downloads
     * dir.
     */
    static byte status(MainActivity a, int id, String name) {
        return FileDownloader.getImpl().getStatus(id, file(a, name).getPath());
    }

    @Test
    public void downloadAsksForStorageThenSavesFileAndOffersInstall() throws Exception {
        String url = serve(false) + "app.apk";
        MainActivity a = site();
        ShadowAppOpsManager ops = shadowOf(a.getSystemService(AppOpsManager.class));
        // With MANAGE_EXTERNAL_STORAGE errored, down shows the storage permission dialog. The
        // negative button closes it without starting a service, and getStatus then returns 0 for
        // that URL and path.
        ops.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, a.getApplicationInfo().uid, a.getPackageName(), AppOpsManager.MODE_ERRORED);
        a.down(url);
        App.idle(100);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.storage_permission_message), ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) d).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        App.idle(100);
        assertFalse(d.isShowing());
        assertNull(shadowOf(a.getApplication()).peekNextStartedService());
        assertEquals(0, FileDownloader.getImpl().getStatus(url, file(a, "app.apk").getPath()));

        ops.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, a.getApplicationInfo().uid, a.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Once the mode is allowed, the panel's add button starts the task, and the panel hides
        // when the download completes.
        a.findViewById(R.id.mSingleDownloadAddBtn).performClick();
        await(a, () -> a.downloadLayout.getVisibility() == View.GONE);
        assertEquals(View.GONE, a.downloadLayout.getVisibility());
        File f = file(a, "app.apk");
        assertArrayEquals(body, Files.readAllBytes(f.toPath()));
        // Completion starts an ACTION_VIEW install intent for the APK through the
        // "app.browser.main" FileProvider authority and toasts the saved path.
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(FileProvider.getUriForFile(a, "app.browser.main", f), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(a.getString(R.string.download_completed, f.getPath()), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelStopsThisDownloadAndHidesPanel() throws Exception {
        // The held second half keeps the task running, so the label reaches the form of name,
        // bytes so far out of 292.97KB, and a percentage.
        String url = serve(true);
        MainActivity a = site();
        a.down(url + "c.apk");
        await(a, () -> a.downloadInfoLabel.getText().toString().matches("c.apk\n[0-9.]+KB/292.97KB [0-9]+% .*"));
        assertTrue(a.downloadInfoLabel.getText().toString().matches("c.apk\n[0-9.]+KB/292.97KB [0-9]+% .*"));
        // Cancel hides the panel at once, while the task reaches paused status only later, so
        // await polls for it.
        a.findViewById(R.id.mSingleDownloadCancelBtn).performClick();
        assertEquals(View.GONE, a.downloadLayout.getVisibility());
        await(a, () -> status(a, DownloadAddClickListener.taskId, "c.apk") == FileDownloadStatus.paused);
        assertEquals(FileDownloadStatus.paused, status(a, DownloadAddClickListener.taskId, "c.apk"));
    }

    @Test
    public void pauseButtonPausesAllDownloads() throws Exception {
        String url = serve(true);
        MainActivity a = site();
        a.down(url + "p1.apk");
        // taskId holds only the most recent task, so it is read straight after each down call.
        int first = DownloadAddClickListener.taskId;
        a.down(url + "p2.apk");
        int second = DownloadAddClickListener.taskId;
        // Waits until both tasks have received bytes, so that pause acts on two running downloads.
        await(a, () -> FileDownloader.getImpl().getSoFar(first) > 0 && FileDownloader.getImpl().getSoFar(second) > 0);
        a.findViewById(R.id.mSingleDownloadPauseBtn).performClick();
        // The two statuses add up to twice paused only when both are paused; the asserts after the
        // loop then check each one.
        await(a, () -> status(a, first, "p1.apk") + status(a, second, "p2.apk") == 2 * FileDownloadStatus.paused);
        assertEquals(FileDownloadStatus.paused, status(a, first, "p1.apk"));
        assertEquals(FileDownloadStatus.paused, status(a, second, "p2.apk"));
        // Unlike cancel, pause leaves the download panel visible.
        assertEquals(View.VISIBLE, a.downloadLayout.getVisibility());
    }

    @Test
    public void blobUrlGivesToastAndRunsItsScript() throws Exception {
        String url = "blob:https://www.example.com/b1";
        MainActivity a = App.site();
        // A blob URL is not fetched through the download panel; the listener toasts and loads a
        // script into the WebView whose text contains the blob URL.
        App.web(a).getDownloadListener().onDownloadStart(url, "", "", "", 0);
        await(a, () -> App.web(a).getLastLoadedUrl().contains(url));
        assertTrue(App.web(a).getLastLoadedUrl().contains(url));
        assertTrue(ShadowToast.showedToast(a.getString(R.string.blob_download_started)));
    }

    @Test
    public void downloadsOffGiveDisabledAndNotFileToastsOnly() throws Exception {
        // With downloads off, the listener shows two toasts, the disabled one and then the
        // not-a-file one, and the panel stays hidden.
        AppConfig.replaceflag_IS_ALLOW_DOWNLOAD = false;
        MainActivity a = App.site();
        App.web(a).getDownloadListener().onDownloadStart("http://127.0.0.1:9/x.apk", "", "", "", 0);
        await(a, () -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.showedToast(a.getString(R.string.download_disabled)));
        assertEquals(a.getString(R.string.download_not_file), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.downloadLayout.getVisibility());
    }
}
