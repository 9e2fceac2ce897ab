/*
 * RecyclerView counterpart of the list base fragment. onCreateView inflates the recycler layout
 * and the loading and last-page footer. onViewCreated sets a layout manager, attaches the status
 * overlay by default, installs the subclass's adapter and adds the footer and an optional header
 * to it. Subclasses feed results to updateData, which clears and refills on refresh and appends on
 * load-more, and move the footer with setFooterState. onItemClick forwards to onItemClicked only
 * when isItemClickEnabled returns true.
 */
package com.dalnovex.market.base;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.dalnovex.market.adapter.BaseRecyclerAdapter;
import com.dalnovex.market.supermarket.R;

import java.util.List;

public abstract class BaseRecyclerFragment<E> extends BaseEmptyFragment implements AdapterView.OnItemClickListener {

    protected RecyclerView recyclerView;

    protected BaseRecyclerAdapter<E> adapter;

    protected View footerView;

    protected LinearLayout loadingFooter;

    protected LinearLayout lastPageFooter;

    protected final int MODE_REFRESH = 0;

    protected final int MODE_LOAD_MORE = 1;

    protected final int STATE_SHOW_LOADING = 10;

    protected final int STATE_HIDE_LOADING = 11;

    protected final int STATE_SHOW_LAST_PAGE = 12;

    protected final int STATE_HIDE_ALL = 13;

    /**
     * Starts true, unlike the list version, and is overwritten by each updateData call that has an
     * adapter.
     */
    public boolean hasMore = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.base_recycle_fragment, container, false);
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

        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_list_rv);

        /**
         * 设置LayoutManager，子类未提供时使用单列GridLayoutManager
         */
        LinearLayoutManager layoutManager = null;
        // createLayoutManager is called again in the else branch, so a subclass should return an
        // equivalent manager on each call; null falls back to a one-column grid. Both branches
        // mark the size fixed, which lets the RecyclerView skip re-measuring itself when adapter
        // contents change.
        if (createLayoutManager() == null) {
            layoutManager = new GridLayoutManager(getActivity(), 1);
            recyclerView.setLayoutManager(layoutManager);
            // 如果可以确定每个item的高度是固定的，设置这个选项可以提高性能
            recyclerView.setHasFixedSize(true);
        }else {
            layoutManager = createLayoutManager();
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
        }

        // Runs before setAdapter; the overlay is added beside the RecyclerView in its parent, not
        // inside the list.
        if (shouldAttachStatusView()) {
            attachStatusView(recyclerView);
        }
        adapter = createRecyclerAdapter();
        recyclerView.setAdapter(adapter);
        if (isLoadMoreEnabled()) {
        }
        // Footer and header go through the adapter's own methods; with a null adapter neither is
        // added.
        if (adapter != null) {
            adapter.addFooterView(footerView);
        }
        // The default hook returns null, so no header is added unless a subclass overrides it.
        if (createHeaderView() != null) {
            View headerView = createHeaderView();
            if (adapter != null && headerView != null) {
                adapter.addHeaderView(headerView);
            }
        }

    }

    /**
     * 是否支持加载更多
     * 
     * @return
     */
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected boolean isItemClickEnabled() {
        return false;
    }


    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // default do nothing
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isItemClickEnabled()) {
            onItemClicked(parent, view, position, id);
        }
    }


    /**
     * 是否给列表添加空/加载/失败状态视图,默认添加
     *
     * @return 是否添加状态视图
     */
    protected boolean shouldAttachStatusView() {
        return true;
    }

    /**
     * 根据模式进行列表数据更新，目前只有两种方式， 刷新或加载更多
     * 
     * @param mode
     *            更新方式，0刷新，1加载更多
     * @param list
     *            要更新的数据
     * @param hasmore
     *            还有无更多数据的标识 true为有，false为无
     * 
     */
    protected void updateData(int mode, List<E> list, boolean hasmore, boolean isFromCache) {
        // In refresh mode the old list is cleared first and the new items replace it, whether
        // or not they come from the cache.
        if (adapter != null) {
            // hasMore is updated only when an adapter exists; modes other than 0 and 1 change
            // nothing else.
            this.hasMore = hasmore;
            if (adapter != null) {
                if (mode == MODE_REFRESH) {
                    if (adapter.getItems() != null) {
                        adapter.getItems().clear();
                    }
                    adapter.addItems(list);
                } else if (mode == MODE_LOAD_MORE) {
                    adapter.addItems(list);
                }
            }
        }
    }

    protected abstract BaseRecyclerAdapter<E> createRecyclerAdapter();
    /**
     * Returning null selects the default one-column GridLayoutManager in onViewCreated.
     */
    protected abstract LinearLayoutManager createLayoutManager();
    protected View createHeaderView() {
        return null;
    }

    /**
     * Same four states as the list version: loading shows the spinning image, hide-loading keeps
     * the loading panel with the image stopped and hidden, last-page swaps panels, and hide-all
     * hides both. Unknown states and calls before onViewCreated do nothing.
     */
    public void setFooterState(final int state) {
        if (recyclerView != null && footerView != null) {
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
