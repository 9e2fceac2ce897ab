/*
 * Calls an OnLoadMoreListener when a RecyclerView with a LinearLayoutManager comes to rest with
 * its last item fully visible. onScrolled records whether the latest horizontal delta was
 * positive, and onScrollStateChanged checks that flag once scrolling stops.
 */
package com.dalnovex.market.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 下拉加载更多 ReCycleView 监听器
 */
public class OnRecycleViewScrollListener extends RecyclerView.OnScrollListener {
    /**
     * 下拉加载监听器
     */
    private OnLoadMoreListener loadMoreListener;

    /**
     * 设置下拉加载监听器
     * @param loadMoreListener
     */
    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
    /**
     * 最近一次滚动的 dx 是否大于 0
     */
    boolean scrollingDown;

    /**
     * 列表状态变化回调
     * @param recyclerView
     * @param newState
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The cast throws ClassCastException if the RecyclerView uses any other kind of layout
        // manager.
        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();

        // State 0 is the idle state. The callback is skipped when the last recorded dx was
        // positive. With an empty list both sides are -1, so it can fire then too.
        if (newState == 0 && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount()-1 && !scrollingDown) {
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    /**
     * 列表滚动回调
     * @param recyclerView
     * @param dx
     * @param dy
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (dx > 0){
            scrollingDown = true;
        }else{
            scrollingDown = false;
        }
    }

    /**
     * 下拉更多监听器
     */
    public static interface OnLoadMoreListener{
        /**
         * 下拉加载更多回调
         */
        public void onLoadMore();
    }
}
