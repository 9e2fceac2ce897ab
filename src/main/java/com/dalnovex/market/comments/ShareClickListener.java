/*
 * Click handler that opens the share dialog for the page shown in a WebViewFragment, which it
 * reaches through the ShareHandler's fragment field.
 */
package com.dalnovex.market.comments;

import android.view.View;

import com.dalnovex.market.share.ShareLauncher;

class ShareClickListener implements View.OnClickListener {
    final com.dalnovex.market.comments.WebViewFragment.ShareHandler handler;

    ShareClickListener(com.dalnovex.market.comments.WebViewFragment.ShareHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        // Shares the page title, the title with a shop suffix, a fixed logo image URL and the
        // page's URL.
        ShareLauncher.show(this.handler.fragment.getActivity(), this.handler.fragment.getActivity().getSupportFragmentManager(), false, this.handler.fragment.title, this.handler.fragment.title + "-示例商城", "http://wap.shop.example/images/logo.png", this.handler.fragment.url);
    }
}
