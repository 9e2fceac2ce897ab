/*
 * Keeps link navigation inside the activity's own WebView by loading each requested URL there
 * itself.
 */
package com.dalnovex.market.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class OrdinalWebViewClient extends WebViewClient {

    final WebViewOridinalActivity activity;

    OrdinalWebViewClient(final WebViewOridinalActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 在当前WebView中打开链接
        activity.webView.loadUrl(url);
        // Returning true tells WebView the host has handled the URL, so it does not load it a
        // second time.
        return true;
    }
}
