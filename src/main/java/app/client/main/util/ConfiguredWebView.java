/*
 * An X5 WebView that applies a fixed set of browser settings once it is attached to a page. Only
 * the layout-inflation constructor installs the touch listener on the inner view. setWebViewPage
 * stores the MainActivity and then applies the settings, so a view is unconfigured until that
 * call. setSetting picks the cache mode from NetworkStatus, sets the storage paths, and uses
 * X5-only features only when the X5 extension is present.
 */
package app.client.main.util;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import app.browser.main.AppConfig;
import app.browser.main.MainActivity;
import app.browser.main.StringDecryptor;

public class ConfiguredWebView extends WebView {
    MainActivity webViewPage;

    /**
     * Views built with the Context-only constructor below get no WebViewTouchListener and no
     * forced clickability.
     */
    public ConfiguredWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = getView();
        view.setClickable(true);
        view.setOnTouchListener(new WebViewTouchListener(this));
    }

    public ConfiguredWebView(Context context) {
        super(context);
    }

    /**
     * Settings are applied here and nowhere else, so call this before loading content.
     */
    public void setWebViewPage(MainActivity page) {
        this.webViewPage = page;
        setSetting();
    }

    public void setSetting() {
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setLoadWithOverviewMode(true);
        // An empty configured value keeps the default user agent.
        if (!"".equals(AppConfig.replaceflag_UserAgent)) {
            webSettings.setUserAgentString(AppConfig.replaceflag_UserAgent);
        }
        // 设置 缓存模式
        if (NetworkStatus.isNetworkAvailable(getContext())) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // 开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // 是否启用地理定位
        webSettings.setGeolocationEnabled(true);
        // 启用插件（如 flash）支持
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //开启 Application Caches 功能支持
        webSettings.setAppCacheEnabled(true);
        // 设置缓存大小
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        // The app cache directory comes from the application context, while the database directory
        // below comes from the view's own context.
        webSettings.setAppCachePath(this.getContext().getApplicationContext().getDir(StringDecryptor.decrypt(""),
                Context.MODE_MULTI_PROCESS).getPath());
        webSettings.setDatabasePath(this.getContext().getDir(StringDecryptor.decrypt(""),
                Context.MODE_MULTI_PROCESS).getPath());

        //https页面不加载http内容
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        //解决图片不显示
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Both X5 steps are skipped when getX5WebViewExtension returns null.
        enableX5FullscreenFunc();

        IX5WebViewExtension x5WebViewExtension = getX5WebViewExtension();
        if (x5WebViewExtension != null) {
            x5WebViewExtension.setScrollBarFadingEnabled(false);
        }
    }

    /**
     * Sends a Bundle holding two boolean flags and one int flag to the X5 extension through
     * invokeMiscMethod.
     */
    private void enableX5FullscreenFunc() {

        if (getX5WebViewExtension() != null) {
            Bundle data = new Bundle();

            data.putBoolean(StringDecryptor.decrypt(""), true);
            data.putBoolean(StringDecryptor.decrypt(""), false);
            data.putInt(StringDecryptor.decrypt(""), 1);
            getX5WebViewExtension().invokeMiscMethod(StringDecryptor.decrypt(""), data);
        }
    }
}
