package com.dalnovex.market.comments;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragment;
import com.dalnovex.market.detailInfo.AndroidForJs;
import com.dalnovex.market.supermarket.R;

/**
 * A web page under a bar with a close button, the page title and a share button. The page can call
 * the app through AndroidForJs. The share button shows at once on PAGE_TYPE pages; on other pages
 * only when the page asks for it (call 116).
 */
public class WebViewFragment extends BaseFragment {

    public static final int PAGE_TYPE = 1;

    String title;
    String url;
    TextView titleView;
    Toolbar toolbar;
    AndroidForJs androidForJs;

    @Override
    protected String getPageName() {
        return WebViewFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_webview_layout, container, false);
        Bundle args = getArguments();
        url = args != null ? args.getString("url") : null;
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        titleView = (TextView) rootView.findViewById(R.id.common_title);
        rootView.findViewById(R.id.common_back).setOnClickListener(new CloseClickListener(this));
        View shareButton = rootView.findViewById(R.id.btn_right);
        shareButton.setOnClickListener(new ShareClickListener(new ShareHandler(this)));
        if (args == null || args.getInt("page_type") != PAGE_TYPE) {
            shareButton.setVisibility(View.GONE);
        }
        WebView webView = (WebView) rootView.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new TitleChromeClient(this));
        // Links on the page's own host open in this page, others in an outside browser.
        webView.setWebViewClient(new PageLinkClient(this));
        androidForJs = new AndroidForJs(getActivity(), rootView);
        webView.addJavascriptInterface(androidForJs, "android");
        if (url != null) {
            webView.loadUrl(url);
        }
        return rootView;
    }

    /**
     * Gives the share button the fragment whose current title and url it shares.
     */
    static class ShareHandler {
        final WebViewFragment fragment;

        ShareHandler(WebViewFragment fragment) {
            this.fragment = fragment;
        }
    }
}
