/*
 * Click listener that opens the holder's search view, seeded with the URL its web view is showing.
 */
package app.client.core.browser;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final WebViewHolder holder;

    SearchClickListener(WebViewHolder webViewHolder) {
        this.holder = webViewHolder;
    }

    @Override
    public void onClick(View v) {
        this.holder.showSearch(this.holder.webView.getUrl());
    }
}
