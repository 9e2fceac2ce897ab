/*
 * Shows a single URL in a WebView below a title bar with a back button. start() puts the URL into
 * the launch intent under a private key, and onCreate reads it back after initViews has wired the
 * views. The title starts as fixed text and is replaced by each page title through
 * TitleChromeClient. OrdinalWebViewClient keeps followed links inside the same WebView, and the
 * back button finishes the activity.
 */
package com.dalnovex.market.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

/**
 * 简单的网页View
 */
public class WebViewOridinalActivity extends BaseFragmentActivity {

    private static final String KEY_LOAD_ORDINAL_URL = "ordinal_url";

    /**
     * Package-private so the client helper classes in this package can reach webView and
     * titleView.
     */
    WebView webView;
    TextView titleView;

    private ImageButton backButton;

    public static void start(final Context context, final String url){
        Intent intent = new Intent(context, WebViewOridinalActivity.class);
        intent.putExtra(KEY_LOAD_ORDINAL_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordinal_webview);

        // initViews must run before the URL is loaded, because webView stays null until it is
        // looked up there.
        initViews();

        Intent intent = getIntent();
        String url = intent.getStringExtra(KEY_LOAD_ORDINAL_URL);
        // Without the extra, no page is loaded and the WebView stays blank.
        if (null != url) {
            webView.loadUrl(url);
        }
    }

    private void initViews() {


        backButton = (ImageButton) findViewById(R.id.common_back);
        titleView = (TextView) findViewById(R.id.common_title);
        titleView.setText("网页");
        backButton.setOnClickListener(new BackClickListener(this));



        // The WebView is found by an id from the com.dalnovex.zxing resource class.
        webView = (WebView) findViewById(com.dalnovex.zxing.R.id.webview);
        webView.setWebChromeClient(new TitleChromeClient(this));
        webView.setWebViewClient(new OrdinalWebViewClient(this));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Wide viewport together with overview mode fits the page to the screen width. Built-in
        // zoom with display controls turned off allows pinch zoom without on-screen zoom buttons.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setDisplayZoomControls(false);

        webView.requestFocus(View.FOCUS_DOWN);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

    }
}
