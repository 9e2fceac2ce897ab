/*
 * Base fragment for pull-to-refresh scrolling screens. onCreateView inflates a shared layout and a
 * separate footer, and onViewCreated finds the refresh scroll view and its inner container and
 * routes the library's refresh callback to onRefresh. Subclasses fill scrollContainer, override
 * onRefresh to reload, and may override initToolbar to have the status view attached over the
 * scroll view.
 */
package com.dalnovex.market.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshObservableScrollView;
import com.dalnovex.market.supermarket.R;

/**
 * 带下拉刷新的基类
 * <p/>
 * The view must include {@code R.id.refresh_scroll}.
 */
public abstract class BaseScrollPullFragment extends BaseEmptyFragment {

    /**
     * Page state codes for subclasses; the loading and error states sit at 10 to 13, apart from
     * the default and loaded values 0 and 1.
     */
    protected final int stateDefault = 0;
    protected final int stateLoaded = 1;
    protected final int stateLoading = 10;
    protected final int stateFailed = 11;
    protected final int stateNoNetwork = 12;
    protected final int stateNoData = 13;

    protected PullToRefreshObservableScrollView refreshScrollView;
    protected LinearLayout scrollContainer;
    protected LinearLayout loadingFooter;       //加载更多的view
    protected LinearLayout lastPagerFooter;     //已经是最后一页了的view
    protected View footerView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's view is built but not returned; holderView becomes the fragment's root
        // instead.
        super.onCreateView(inflater, container, savedInstanceState);

        View holderView = inflater.inflate(R.layout.base_scroll_pull_fragment, container, false);

        // Inflated with no parent and not attached here; it starts with the last-page row showing
        // and the loading row hidden.
        footerView = inflater.inflate(R.layout.common_footer_view, null);
        lastPagerFooter = (LinearLayout) footerView.findViewById(com.dalnovex.framework.R.id.footer_last_pager);
        loadingFooter = (LinearLayout) footerView.findViewById(com.dalnovex.framework.R.id.footer_loading);
        lastPagerFooter.setVisibility(View.VISIBLE);
        loadingFooter.setVisibility(View.GONE);

        return holderView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshScrollView = ((PullToRefreshObservableScrollView) view.findViewById(R.id.refresh_scroll));
        // Needs the view from onCreateView to contain both refresh_scroll and scroll_container,
        // since both are cast and used without checks.
        refreshScrollView.setOnRefreshListener(new PullRefreshListener());
        scrollContainer = (LinearLayout) view.findViewById(R.id.scroll_container);

        if (initToolbar()) {
            attachStatusView(refreshScrollView);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Whether the status view is attached to the refresh scroll view.
     */
    protected boolean initToolbar() {
        return false;
    }

    /**
     * Adapts the library listener passed to setOnRefreshListener above, so its callback a only
     * forwards to onRefresh.
     */
    class PullRefreshListener implements PullToRefreshBase.c {

        @Override
        public void a(PullToRefreshBase refreshView) {
            onRefresh();
        }
    }

    /**
     * Called on pull to refresh; subclasses override it to reload their content.
     */
    protected void onRefresh() {

    }

}
