/*
 * Covers MainActivity's startup screens: the welcome countdown and skipping it, the laws panel
 * with its pages and agree or disagree, the tips dialog, the version check against a local server,
 * the licence dialog, and the permission and analytics switches. A test may change AppConfig flags
 * and call App.start again, so activities started later see the new values. Dialogs are found
 * through ShadowDialog's shown list, in the order they were shown.
 */
package app.browser.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.client.main.util.LicenseGuard;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    @Test
    public void countdownShowsSecondsOnlyWhenCounterIsOn() {
        // The counter shows whole seconds, so one second of looper time lowers it by exactly one.
        MainActivity a = App.start();
        assertEquals(View.VISIBLE, a.countDownText.getVisibility());
        String first = a.countDownText.getText().toString();
        App.idle(1000);
        assertEquals(Integer.parseInt(first) - 1, Integer.parseInt(a.countDownText.getText().toString()));

        // With the counter off, the text is hidden and left empty.
        AppConfig.replaceflag_IS_SHOW_COUNTER = false;
        MainActivity b = App.start();
        App.idle(1000);
        assertEquals(View.GONE, b.countDownText.getVisibility());
        assertEquals("", b.countDownText.getText().toString());
    }

    @Test
    public void clickingCounterOrWelcomeImageSkipsToTheSite() {
        MainActivity a = App.start();
        // Clicking the counter or the welcome image skips the rest of the countdown at once.
        a.countDownText.performClick();
        assertEquals(View.VISIBLE, a.websiteContainer.getVisibility());
        assertEquals(View.GONE, a.welcomeLayout.getVisibility());

        MainActivity b = App.start();
        b.findViewById(R.id.iv_welcome).performClick();
        assertEquals(View.VISIBLE, b.websiteContainer.getVisibility());
        // After a skip, the countdown does not load home later on: 3500 ms on, the page loaded
        // here is still the last URL.
        b.webView.loadUrl("http://127.0.0.1:1/next");
        App.idle(3500);
        assertEquals("http://127.0.0.1:1/next", App.web(b).getLastLoadedUrl());
    }

    @Test
    public void lawsPanelButtonsAndPages() {
        MainActivity a = App.start();
        // The laws panel is made visible directly so its links and buttons can be clicked.
        a.lawsLayout.setVisibility(View.VISIBLE);
        a.findViewById(R.id.linkLaws).performClick();
        assertEquals(View.VISIBLE, a.websiteFrame.getVisibility());
        assertEquals(AppConfig.replaceflag_LAWS_URL, shadowOf(a.welcomeWebView).getLastLoadedUrl());
        // A null receiver is enough here because the shadow itself records whether the result was
        // cancelled.
        JsResult result = new JsResult(null);
        // The welcome WebView's chrome client answers confirm with its own dialog, and its
        // negative button cancels the result.
        assertTrue(shadowOf(a.welcomeWebView).getWebChromeClient().onJsConfirm(a.welcomeWebView, "", "sure?", result));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        App.idle(10);
        assertTrue(shadowOf(result).wasCancelled());
        a.findViewById(R.id.btnCloseWeb).performClick();
        assertEquals(View.GONE, a.websiteFrame.getVisibility());
        a.findViewById(R.id.linkPrivate).performClick();
        assertEquals(AppConfig.replaceflag_PRIVACY_URL, shadowOf(a.welcomeWebView).getLastLoadedUrl());

        // Agree hides the laws panel and shows the site. Disagree, on a fresh activity, finishes
        // it.
        a.agreeText.performClick();
        assertEquals(View.GONE, a.lawsLayout.getVisibility());
        assertEquals(View.VISIBLE, a.websiteContainer.getVisibility());

        MainActivity b = App.start();
        b.lawsLayout.setVisibility(View.VISIBLE);
        b.disagreeText.performClick();
        assertTrue(b.isFinishing());
    }

    @Test
    public void tipsDialogOpensItsUrlAndIsDismissableOnlyWhenCancelable() {
        AppConfig.replaceflag_IS_SHOW_TIPSDIALOG = true;
        AppConfig.replaceflag_TIPS_DIALOG_INFO = "Read me";
        AppConfig.replaceflag_TIPS_DIALOG_URL = "https://example.org/tips";
        MainActivity a = App.start();
        // With tips on, the tips dialog is the first one shown, and its message is
        // TIPS_DIALOG_INFO.
        AlertDialog tips = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        assertEquals("Read me", ((TextView) tips.findViewById(android.R.id.message)).getText().toString());
        // Negative dismisses the dialog. Shown again, its positive button starts an activity
        // viewing TIPS_DIALOG_URL.
        tips.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        App.idle(10);
        assertFalse(tips.isShowing());
        tips.show();
        tips.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle(10);
        assertEquals("https://example.org/tips", shadowOf(a).getNextStartedActivity().getDataString());

        // When not cancelable, the negative button is gone and back leaves the dialog showing. The
        // licence dialog is shown after it, so the tips dialog is second from last.
        AppConfig.replaceflag_IS_CAN_CANCEL_TIPSDIALOG = false;
        App.start();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        AlertDialog fixed = (AlertDialog) shown.get(shown.size() - 2);
        assertEquals(View.GONE, fixed.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        fixed.onBackPressed();
        App.idle(10);
        assertTrue(fixed.isShowing());
    }

    @Test
    public void versionCheckOffersANewerVersionAndItsDownload() throws Exception {
        // Single-element arrays let the handler lambda change the reply and count requests.
        String[] answer = {"1.0"};
        int[] hits = {0};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // The reply is a version line, then a download URL on this same server.
            byte[] body = (answer[0] + "\nhttp://127.0.0.1:" + server.getAddress().getPort() + "/app.apk\n").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
            hits[0]++;
        });
        server.start();
        try {
            AppConfig.replaceflag_IS_SHOW_CHECKVERSION = true;
            AppConfig.replaceflag_CHECKVERSION_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/version";
            App.start();
            // Waits up to 2 s for the first request, then 200 ms more, before idling so the result
            // can reach the main thread. Version 1.0 brings no offer, so only the licence dialog
            // has been shown.
            for (int i = 0; i < 100 && hits[0] < 1; i++) Thread.sleep(20);
            Thread.sleep(200);
            App.idle(100);
            assertEquals(1, ShadowDialog.getShownDialogs().size());

            // Version 2.0 brings an update offer. The loop waits for three shown dialogs in all,
            // the latest being the offer.
            answer[0] = "2.0";
            MainActivity b = App.start();
            for (int i = 0; i < 100 && ShadowDialog.getShownDialogs().size() < 3; i++) {
                Thread.sleep(20);
                App.idle(10);
            }
            AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(update.isShowing());
            // An external dir is added before accepting, so pressing positive starts the download
            // and shows its panel.
            ShadowEnvironment.addExternalDir("sd");
            update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            App.idle(10);
            assertEquals(View.VISIBLE, b.downloadLayout.getVisibility());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void licenceDialogShowsMachineCodeAndNoCodeRegisters() {
        // Neither a six-digit nor a ten-digit code registers, so the "config" preferences stay
        // empty. Exceptions from the click are swallowed because only the stored preferences are
        // checked.
        for (String code : new String[] {"123456", "1234567890"}) {
            MainActivity a = App.start();
            android.app.AlertDialog licence = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
            // The form in the custom area holds the machine code at child 2, which must match
            // LicenseGuard.getUniqueId, and the code entry at child 4.
            ViewGroup form = (ViewGroup) ((ViewGroup) licence.findViewById(android.R.id.custom)).getChildAt(0);
            EditText machine = (EditText) form.getChildAt(2), entry = (EditText) form.getChildAt(4);
            assertEquals(LicenseGuard.getUniqueId(a), machine.getText().toString());
            entry.setText(code);
            try {
                licence.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                App.idle(10);
            } catch (RuntimeException blankDigestOrDate) {
            }
            assertTrue(a.getSharedPreferences("config", 0).getAll().isEmpty());
        }
        MainActivity c = App.start();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        App.idle(10);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        App.idle(10);
        assertTrue(c.isFinishing());
    }

    @Test
    public void permissionRequestAndAnalyticsOnlyWhenSet() {
        // By default no permission is requested and nothing is logged under UMConfigure. Setting
        // the on-load flag requests WRITE_EXTERNAL_STORAGE, and a non-empty app key produces
        // UMConfigure logs.
        assertNull(shadowOf(App.start()).getLastRequestedPermission());
        assertTrue(ShadowLog.getLogsForTag("UMConfigure").isEmpty());
        AppConfig.replaceflag_IS_SHOW_PERMISSION_ONLOAD = true;
        MainActivity a = App.start();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        AppConfig.replaceflag_UMENG_APPKEY = "5f0000000000000000000000";
        App.start();
        assertFalse(ShadowLog.getLogsForTag("UMConfigure").isEmpty());
    }
}
