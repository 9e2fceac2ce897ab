package com.dalnovex.market.comments;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Links on the host of the page the fragment opened load in this page, where the app's bridge is
 * reachable; links elsewhere open in an outside browser.
 */
class PageLinkClient extends WebViewClient {
    final WebViewFragment fragment;

    PageLinkClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(fragment.url).getHost())) {
            return false;
        }
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }
}
