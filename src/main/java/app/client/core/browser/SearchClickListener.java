package app.client.core.browser;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final WebViewHolder this$0;

    SearchClickListener(WebViewHolder webViewHolder) {
        this.this$0 = webViewHolder;
    }

    @Override
    public void onClick(View v) {
        this.this$0.showSearch(this.this$0.webView.getUrl());
    }
}
