/*
 * Checks how MainActivity's WebChromeClient answers page requests: file choosers offered through a
 * list dialog, camera capture, JavaScript confirm and alert, geolocation, runtime permissions and
 * full-screen video. Each callback handed to the client appends to got, so a test reads what the
 * page would receive, in order. choose opens the chooser and picks a list item, pick acts on the
 * latest dialog, and click presses a dialog button. Each of these then idles 10 ms so the dialog
 * handlers run.
 */
package app.browser.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageRequestTest {
    /**
     * Results in call order, nulls included; a fresh list per test because JUnit creates a new
     * instance for each test.
     */
    final List<Object> got = new ArrayList<>();

    AlertDialog choose(MainActivity a, int item) {
        // got::add serves as the ValueCallback, so every result the client returns lands in got.
        App.web(a).getWebChromeClient().onShowFileChooser(null, got::add, null);
        return pick(item);
    }

    AlertDialog pick(int item) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // A negative item leaves the dialog open with nothing chosen.
        if (item >= 0) d.getListView().performItemClick(null, item, item);
        App.idle(10);
        return d;
    }

    @Test
    public void fileChooserGivesPickedUrisToPage() throws Exception {
        MainActivity a = App.site();
        var s = shadowOf(a);
        // Item 1 hands back the result's data URI as a one-element array, and item 2 hands back
        // every ClipData item in order, here one and two.
        choose(a, 1);
        Uri one = Uri.parse("content://p/1"), two = Uri.parse("content://p/2");
        s.receiveResult(s.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(one));
        choose(a, 2);
        Intent clip = new Intent();
        clip.setClipData(new ClipData("", new String[0], new ClipData.Item(one)));
        clip.getClipData().addItem(new ClipData.Item(two));
        s.receiveResult(s.getNextStartedActivityForResult().intent, Activity.RESULT_OK, clip);
        WebChromeClient c = App.web(a).getWebChromeClient();
        // The older openFileChooser overload is reached by reflection. Its callback takes a single
        // Uri, so got.get(2) is a Uri rather than an array.
        Method old = c.getClass().getMethod("openFileChooser", ValueCallback.class, String.class, String.class);
        old.setAccessible(true);
        old.invoke(c, (ValueCallback<Uri>) got::add, "", "");
        pick(1);
        s.receiveResult(s.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(two));
        assertArrayEquals(new Uri[]{one}, (Uri[]) got.get(0));
        assertArrayEquals(new Uri[]{one, two}, (Uri[]) got.get(1));
        assertEquals(two, got.get(2));
    }

    @Test
    public void cameraPhotoGoesBackThroughFileProvider() {
        MainActivity a = App.site();
        choose(a, 0);
        var r = shadowOf(a).getNextStartedActivityForResult();
        // Camera capture uses request code 11 and, even with null result data, returns
        // cameraImageUri, whose authority is the app's FileProvider.
        assertEquals(11, r.requestCode);
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, null);
        Uri u = ((Uri[]) got.get(0))[0];
        assertEquals(a.cameraImageUri, u);
        assertEquals("app.browser.main", u.getAuthority());
    }

    @Test
    public void cancelledChooserOrResultGivesNull() {
        MainActivity a = App.site();
        // Cancelling the list dialog and a RESULT_CANCELED result each hand null to the callback,
        // which leaves two nulls in got.
        choose(a, -1).cancel();
        App.idle(10);
        choose(a, 1);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList(null, null), got);
    }

    void click(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        App.idle(10);
    }

    @Test
    public void jsConfirmAndAlertAnswerThePage() {
        MainActivity a = App.site();
        WebChromeClient c = App.web(a).getWebChromeClient();
        // JsResult needs a receiver to notify on confirm or cancel; empty lambdas are enough
        // because the shadow records the outcome.
        JsResult yes = new JsResult(r -> {}), no = new JsResult(r -> {}), alert = new JsResult(r -> {});
        // onJsConfirm and onJsAlert return true because they show their own dialog; positive
        // confirms the result and negative cancels it.
        assertTrue(c.onJsConfirm(null, "", "ok?", yes));
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(c.onJsConfirm(null, "", "ok?", no));
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(c.onJsAlert(null, "", "hi", alert));
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(yes.getResult() && alert.getResult());
        assertTrue(shadowOf(no).wasCancelled());
    }

    @Test
    public void geolocationAllowGrantsOrigin() {
        MainActivity a = App.site();
        // Allow passes the origin with both allow and retain set to true.
        App.web(a).getWebChromeClient().onGeolocationPermissionsShowPrompt("o", (o, x, y) -> got.addAll(Arrays.asList(o, x, y)));
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("o", true, true), got);
    }

    @Test
    public void permissionPromptsAskAndToastWhenRefused() {
        MainActivity a = App.site();
        // Opening the chooser without the camera permission requests CAMERA.
        choose(a, -1);
        assertTrue(Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
        int toasts = ShadowToast.shownToastCount();
        WebChromeClient c = App.web(a).getWebChromeClient();
        // Without location permission, the prompt requests ACCESS_FINE_LOCATION and shows one
        // toast. Once both location permissions are granted, the same prompt adds no toast.
        c.onGeolocationPermissionsShowPrompt("o", (o, x, y) -> {});
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        c.onGeolocationPermissionsShowPrompt("o", (o, x, y) -> {});
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void fullScreenVideoThenBackOrHide() {
        MainActivity a = App.site();
        WebChromeClient c = App.web(a).getWebChromeClient();
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        int n = decor.getChildCount();
        View video = new View(a);
        // Showing the video adds two children to the decor view, the video and one other view;
        // after 3500 ms one of them is gone, leaving n + 1.
        c.onShowCustomView(video, () -> {});
        assertSame(decor, video.getParent());
        assertEquals(n + 2, decor.getChildCount());
        assertTrue(WebAdApplication.isVideoFullScreen);
        assertEquals(View.GONE, a.findViewById(R.id.bottomNavigateBar).getVisibility());
        App.idle(3500);
        assertEquals(n + 1, decor.getChildCount());
        App.web(a).pushEntryToHistory("a");
        App.web(a).pushEntryToHistory("b");
        // Back while in full screen is consumed: it goes back once in history, leaves full screen,
        // restores the bottom bar and sets orientation 1.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, App.web(a).getGoBackInvocations());
        assertFalse(WebAdApplication.isVideoFullScreen);
        assertEquals(View.VISIBLE, a.findViewById(R.id.bottomNavigateBar).getVisibility());
        assertEquals(1, a.getRequestedOrientation());

        video = new View(a);
        c.onShowCustomView(video, () -> {});
        // Hiding the custom view detaches the video and shows the top bar. Orientation 1 is only
        // applied after a delay, checked here after 1600 ms.
        c.onHideCustomView();
        assertNull(video.getParent());
        assertEquals(View.VISIBLE, a.findViewById(R.id.topSearchBar).getVisibility());
        assertNotEquals(1, a.getRequestedOrientation());
        App.idle(1600);
        assertEquals(1, a.getRequestedOrientation());
    }
}
