/*
 * Exercises MainActivity once its site panel shows: the address bar, progress and title updates,
 * bottom navigation, loading links inside the WebView, pull-to-refresh, copy and capture
 * protection with image saving, and the EventBus load-URL message. Each test sets the AppConfig
 * flags it depends on before starting the activity, because the asserts check the configured
 * behaviour right after startup. The WebView is driven through its ShadowWebView by pushing
 * history entries, calling its clients directly and reading the last loaded URL.
 */
package app.browser.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.webapp.shell.util.EventBusHelper;
import com.webapp.shell.util.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {
    @Test
    public void addressBarLoadsTextAndSearchesEmptyText() {
        MainActivity a = App.site();
        a.searchText.setText("127.0.0.1/a");
        a.searchText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("127.0.0.1/a", App.web(a).getLastLoadedUrl());
        a.findViewById(R.id.btnHome1).requestFocus();
        a.searchText.setText("title");
        assertTrue(a.searchText.requestFocus());
        assertEquals("127.0.0.1/a", a.searchText.getText().toString());
        // With empty text, Enter loads the search engine URL held in
        // AppConfig.replaceflag_search_engine_baidu.
        a.searchText.setText("");
        a.searchText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(AppConfig.replaceflag_search_engine_baidu, App.web(a).getLastLoadedUrl());
    }

    @Test
    public void progressAnimatesAndFinishedPageSetsTitleBarAndButtons() {
        MainActivity a = App.site();
        ShadowWebView w = App.web(a);
        android.webkit.WebView v = (android.webkit.WebView) a.webView.getView();
        ProgressBar bar = a.findViewById(R.id.progressBar1);
        // The bar animates toward the new value, so 300 ms of looper time must pass before it
        // reads 60.
        w.getWebChromeClient().onProgressChanged(v, 60);
        App.idle(300);
        assertEquals(60, bar.getProgress());
        // Two history entries leave the WebView on the second page, where back is possible and
        // forward is not. onPageFinished then hides the bar, puts the URL in the address field and
        // sets the image alpha to 255 for back and 120 for forward.
        w.pushEntryToHistory("http://127.0.0.1/1");
        w.pushEntryToHistory("http://127.0.0.1/2");
        w.getWebViewClient().onPageFinished(v, "http://127.0.0.1/2");
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("http://127.0.0.1/2", a.searchText.getText().toString());
        assertEquals(255, ((ImageButton) a.findViewById(R.id.btnBack1)).getImageAlpha());
        assertEquals(120, ((ImageButton) a.findViewById(R.id.btnForward1)).getImageAlpha());
    }

    @Test
    public void bottomBarNavigatesOpensBrowserAndAsksToExit() {
        // With the top search bar turned off, the bottom navigation bar is shown in its place.
        AppConfig.replaceflag_IS_SHOW_TOP_SEARCHBAR = false;
        MainActivity a = App.site();
        assertEquals(View.GONE, a.findViewById(R.id.topSearchBar).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.bottomNavigateBar).getVisibility());
        ShadowWebView w = App.web(a);
        w.pushEntryToHistory("http://127.0.0.1/1");
        w.pushEntryToHistory("http://127.0.0.1/2");
        // Back and forward move between the two shadow history entries. Home then loads homeUrl
        // even though another page was loaded after them.
        a.findViewById(R.id.btnBack1).performClick();
        assertEquals("http://127.0.0.1/1", a.webView.getUrl());
        a.findViewById(R.id.btnForward1).performClick();
        assertEquals("http://127.0.0.1/2", a.webView.getUrl());
        a.webView.loadUrl("http://127.0.0.1/3");
        a.findViewById(R.id.btnHome1).performClick();
        assertEquals(a.homeUrl, w.getLastLoadedUrl());

        // Registers one resolvable activity in the shadow package manager, so More finds it. The
        // started intent then carries the current URL as its data and names "b.B" as its
        // component.
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "b";
        ri.activityInfo.name = "b.B";
        ri.activityInfo.applicationInfo = new ApplicationInfo();
        ri.activityInfo.applicationInfo.packageName = "b";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent("").addCategory(""), ri);
        a.findViewById(R.id.btnMore).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(a.webView.getUrl(), started.getDataString());
        assertEquals("b.B", started.getComponent().getClassName());

        // Exit does not finish the activity at once; it shows a ConfirmDialog.
        a.findViewById(R.id.btnExit1).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void linkLoadsInWebViewAndRestartsProgress() {
        MainActivity a = App.site();
        ShadowWebView w = App.web(a);
        android.webkit.WebView v = (android.webkit.WebView) a.webView.getView();
        ProgressBar bar = a.findViewById(R.id.progressBar1);
        // After home has finished loading, an http link returns false from
        // shouldOverrideUrlLoading, so the WebView loads it itself and no activity starts. The
        // progress bar is shown again and reset to 0.
        w.getWebViewClient().onPageFinished(v, a.homeUrl);
        assertFalse(w.getWebViewClient().shouldOverrideUrlLoading(v, "http://127.0.0.1/p"));
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(0, bar.getProgress());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, v.getSettings().getMixedContentMode());
        // An intent: URL that names a component is started with that component removed, so
        // getComponent returns null.
        a.startThirdpartyApp("intent:#Intent;component=app.browser.main/.MainActivity;end");
        assertNull(shadowOf(a).getNextStartedActivity().getComponent());
    }

    @Test
    public void pullToRefreshReloadsWebview2() {
        // With downward pull on, webview2 inside the pull-to-refresh frame becomes a.webView, and
        // webview1 is hidden.
        AppConfig.replaceflag_IS_WEB_DOWNPULL = true;
        MainActivity a = App.site();
        PtrClassicFrameLayout f = a.findViewById(R.id.fragment_rotate_header_with_text_view_frame);
        assertSame(a.findViewById(R.id.webview2), a.webView);
        assertEquals(View.VISIBLE, f.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.webview1).getVisibility());
        a.webView.loadUrl("http://127.0.0.1/p");
        // Refreshing leaves homeUrl as the last loaded URL, not the /p page loaded just before.
        f.autoRefresh(true);
        assertTrue(f.isRefreshing());
        assertEquals(a.homeUrl, App.web(a).getLastLoadedUrl());
    }

    @Test
    public void copyProtectionSecureWindowStatusBarAndImageSave() throws Exception {
        // With copying and capture both off, the window carries FLAG_SECURE and the WebView's
        // long-click listener returns true, which consumes the press.
        AppConfig.replaceflag_IS_CAN_COPY = false;
        AppConfig.replaceflag_IS_ALLOW_CAPTURE = false;
        MainActivity a = App.site();
        assertNotEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
        assertEquals(Color.parseColor(AppConfig.replaceflag_STATUSBARCOLOR), a.getWindow().getStatusBarColor());
        View v = a.webView.getView();
        assertTrue(shadowOf(v).getOnLongClickListener().onLongClick(v));

        // A 2x2 PNG written to the files dir becomes the hit test result, so the first context
        // menu item saves that image into the app's pictures dir.
        File src = new File(a.getFilesDir(), "i.png");
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(src));
        App.web(a).setHitTestResult(ShadowWebView.createHitTestResult(android.webkit.WebView.HitTestResult.IMAGE_TYPE, src.toURI().toString()));
        ContextMenuBuilder menu = new ContextMenuBuilder(a);
        v.createContextMenu(menu);
        menu.performItemAction(menu.getItem(0), 0);
        File dir = a.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The save has not finished when performItemAction returns, so the loop checks up to 50
        // times at 100 ms intervals, about 5 s, until a file appears.
        for (int i = 0; i < 50 && dir.list().length == 0; i++) Thread.sleep(100);
        assertEquals(1, dir.list().length);
    }

    @Test
    public void loadUrlEventLoadsItsUrlUntilDestroyed() {
        // Built through its controller rather than App so the test can destroy it later; 3600 ms
        // takes it past the welcome countdown.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        App.idle(3600);
        // Posting EVENT_LOAD_URL loads its URL at once. After destroy, the activity is no longer
        // registered with the default EventBus.
        EventBusHelper.post(new EventMessage<>(WebAdApplication.EVENT_LOAD_URL, "http://127.0.0.1/e"));
        assertEquals("http://127.0.0.1/e", App.web(a).getLastLoadedUrl());
        c.destroy();
        assertFalse(EventBus.getDefault().isRegistered(a));
    }
}
