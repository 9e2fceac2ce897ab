/*
 * Base for fragments showing a paged pull-to-refresh list. onCreateView inflates the list layout
 * and a footer with loading and last-page panels. onViewCreated wires the list with that footer, a
 * refresh listener, the subclass's adapter and item clicks. A pull calls onRefresh; subclasses
 * fetch through loadData and pass results to updateData, which replaces or appends adapter items
 * by mode, while setFooterState drives the footer.
 */
package com.dalnovex.market.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;

import java.util.List;

/**
 * Base fragment which contains pull to refresh list view to show.
 * 
 **/
public abstract class BaseListFragment<E> extends BaseEmptyFragment implements AdapterView.OnItemClickListener {

    /**
     * Modes for updateData: refresh replaces the items, load-more appends them.
     */
    protected final int MODE_REFRESH = 0;
    protected final int MODE_LOAD_MORE = 1;
    /**
     * Footer states accepted by setFooterState; other values are ignored.
     */
    protected final int STATE_SHOW_LOADING = 10;
    protected final int STATE_HIDE_LOADING = 11;
    protected final int STATE_SHOW_LAST_PAGE = 12;
    protected final int STATE_HIDE_ALL = 13;

    public PullToRefreshListView refreshListView;

    protected BaseListAdapter<E> adapter;

    protected View footerView;

    protected LinearLayout loadingFooter;

    protected LinearLayout lastPageFooter;

    /**
     * Set by each updateData call that has an adapter; this class does not read it.
     */
    public boolean hasMore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.base_list_fragment, container, false);
        // Inflated with no parent so it can be added later as a ListView footer; it starts on the
        // last-page panel.
        footerView = inflater.inflate(R.layout.common_footer_view, null);
        lastPageFooter = (LinearLayout) footerView.findViewById(com.dalnovex.framework.R.id.footer_last_pager);
        loadingFooter = (LinearLayout) footerView.findViewById(com.dalnovex.framework.R.id.footer_loading);

        lastPageFooter.setVisibility(View.VISIBLE);
        loadingFooter.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshListView = (PullToRefreshListView) view.findViewById(R.id.refresh_listview);
        // Off by default here, so the status overlay is used only when a subclass opts in.
        if (shouldAttachStatusView()) {
            attachStatusView(refreshListView);
        }
        // Prepare the ListView
        ((ListView) refreshListView.getRefreshableView()).addFooterView(footerView);

        refreshListView.setOnRefreshListener(new RefreshListener());
        adapter = createAdapter();
        refreshListView.setAdapter(adapter);
        // Clicks are wired by default but reach onItemClicked only when isItemClickEnabled returns
        // true, which is false by default.
        if (hasItemClickListener()) {
            refreshListView.setOnItemClickListener(this);
        }
    }

    protected boolean shouldAttachStatusView() {
        return false;
    }

    /**
     * Whether the list loads further pages, as in the recycler version.
     */
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected void onRefresh() {

    }

    protected boolean hasItemClickListener() {
        return true;
    }

    protected boolean isItemClickEnabled() {
        return false;
    }

    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // default do nothing
    }

    /**
     * Show-loading spins the footer image. Hide-loading keeps the loading panel with the image
     * stopped and gone. Last-page swaps to the last-page panel, and hide-all hides both. Nothing
     * happens before the views exist.
     */
    public void setFooterState(final int state) {
        if (refreshListView != null && footerView != null) {
            if (state == STATE_SHOW_LOADING) {
                loadingFooter.setVisibility(View.VISIBLE);
                lastPageFooter.setVisibility(View.GONE);
                startViewAnimation(loadingFooter.findViewById(com.dalnovex.framework.R.id.footer_loading_img));
            } else if (state == STATE_HIDE_LOADING) {
                loadingFooter.setVisibility(View.VISIBLE);
                lastPageFooter.setVisibility(View.GONE);
                stopViewAnimation(loadingFooter.findViewById(com.dalnovex.framework.R.id.footer_loading_img));
            } else if (state == STATE_SHOW_LAST_PAGE) {
                loadingFooter.setVisibility(View.GONE);
                lastPageFooter.setVisibility(View.VISIBLE);
                stopViewAnimation(loadingFooter.findViewById(com.dalnovex.framework.R.id.footer_loading_img));
            } else if (state == STATE_HIDE_ALL) {
                stopViewAnimation(loadingFooter.findViewById(com.dalnovex.framework.R.id.footer_loading_img));
                loadingFooter.setVisibility(View.GONE);
                lastPageFooter.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (isItemClickEnabled()) {
            onItemClicked(parent, view, position, id);
        }
    }

    class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            BaseListFragment.this.onRefresh();
        }
    }

    protected abstract void loadData(int mode, int page, String filter, Class<?> cls, String tag);

    protected abstract BaseListAdapter<E> createAdapter();

    /**
     * A refresh with isFromCache clears the current items before setItems, and load-more appends.
     * With no adapter neither hasMore nor the items change; any other mode only updates hasMore.
     */
    public void updateData(int mode, List<E> list, boolean hasmore, boolean isFromCache) {
        if (adapter != null) {
            this.hasMore = hasmore;
            if (adapter != null) {
                if (mode == MODE_REFRESH) {
                    if (isFromCache && adapter.getItems() != null) {
                        adapter.getItems().clear();
                    }
                    adapter.setItems(list);
                } else if (mode == MODE_LOAD_MORE) {
                    adapter.addItems(list);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
