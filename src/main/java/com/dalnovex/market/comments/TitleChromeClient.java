/*
 * Chrome client that copies each title the WebView reports into the fragment's title field, its
 * JavaScript bridge object, its title view and its toolbar.
 */
package com.dalnovex.market.comments;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TitleChromeClient extends WebChromeClient {
    final WebViewFragment fragment;

    TitleChromeClient(WebViewFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        this.fragment.title = title;
        this.fragment.androidForJs.setTitle(title);
        // A null title is kept off the text view but is still passed to the bridge and the
        // toolbar.
        if (this.fragment.title != null) {
            this.fragment.titleView.setText(this.fragment.title);
        }

        this.fragment.toolbar.setTitle(this.fragment.title);
    }

}
