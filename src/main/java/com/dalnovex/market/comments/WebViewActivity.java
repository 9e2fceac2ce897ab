package com.dalnovex.market.comments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

/**
 * Shows one web page in a WebViewFragment. The intent's extras ("url", "page_type") become the
 * fragment's arguments.
 */
public class WebViewActivity extends BaseFragmentActivity {

    public static void start(Context context, String url) {
        start(context, url, 0);
    }

    /**
     * @param pageType WebViewFragment.PAGE_TYPE, or 0 for a plain page
     */
    public static void start(Context context, String url, int pageType) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("page_type", pageType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container);
        setContentView(container);
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            WebViewFragment fragment = new WebViewFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }
}
