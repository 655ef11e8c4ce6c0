/*
 * Pull-to-refresh handler for the web view. A pull is allowed only when the page is scrolled to
 * the top. A refresh either returns to the home URL or reloads the current page. The spinner
 * closes after a fixed one-second delay, regardless of whether the page has finished loading.
 */
package app.browser.main;

import android.view.View;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class PullRefreshHandler extends PtrDefaultHandler {
    final PtrClassicFrameLayout refreshLayout;
    final MainActivity activity;

    PullRefreshHandler(MainActivity activity, PtrClassicFrameLayout refreshLayout) {
        this.activity = activity;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (activity.webView != null) {
            String url = activity.webView.getUrl();
            // A page whose URL ends with this suffix goes back to homeUrl instead of reloading
            // itself.
            if (url.endsWith(StringDecryptor.decrypt(""))) {
                activity.webView.loadUrl(activity.homeUrl);
            } else {
                activity.webView.reload();
            }
        }
        frame.postDelayed(new RefreshCompleteTask(this), 1000);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // canScrollVertically(-1) is false only at the top of the content, so a pull can start
        // only there.
        return !content.canScrollVertically(-1);
    }
}
