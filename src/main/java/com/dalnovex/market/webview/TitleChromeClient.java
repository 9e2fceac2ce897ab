/*
 * Copies each page title reported by the WebView into the activity's title bar, replacing the
 * default text set in initViews.
 */
package com.dalnovex.market.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TitleChromeClient extends WebChromeClient {

    final WebViewOridinalActivity activity;

    TitleChromeClient(final WebViewOridinalActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.titleView.setText(title);
    }
}
