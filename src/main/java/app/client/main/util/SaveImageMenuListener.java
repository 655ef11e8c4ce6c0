/*
 * Context menu builder for the web view. When the long-pressed spot is an image, alone or inside a
 * link, it adds one save-image item whose handler receives the image URL from the hit test.
 */
package app.client.main.util;

import android.app.Activity;
import android.view.ContextMenu;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

import app.browser.main.R;

class SaveImageMenuListener implements View.OnCreateContextMenuListener {
    final Activity activity;
    final ConfiguredWebView webView;

    SaveImageMenuListener(Activity activity, ConfiguredWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        WebView.HitTestResult result = webView.getHitTestResult();
        // Any other hit type, or a null hit result, leaves the menu without the item.
        if (result != null && (result.getType() == WebView.HitTestResult.IMAGE_TYPE
                || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
            menu.add(R.string.save_image).setOnMenuItemClickListener(new SaveImageClickListener(activity, result.getExtra()));
        }
    }
}
