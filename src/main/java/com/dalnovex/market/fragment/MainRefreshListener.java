/*
 * Drives the main list's load-more footer from network state and the fragment's hasMore flag.
 * canLoadMore gates loading, and onLoadMore asks the fragment for the next page.
 */
package com.dalnovex.market.fragment;

import framework.http.NetworkUtil;
import framework.widget.EndlessListScrollListener.ListLoadMoreListener;

class MainRefreshListener implements ListLoadMoreListener {

    final MainFragment fragment;

    MainRefreshListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {

        // 网络中断
        if (!NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            // When offline, onLoadMore shows footer state 11, while canLoadMore below shows state
            // 10 for the same case.
            fragment.setFooterState(11);
            return;
        }

        // 是否还有更多
        if (fragment.hasMore) {
            fragment.setFooterState(10);
            fragment.onPageEmpty();
        }
    }

    @Override
    public boolean canLoadMore() {

        // 网络中断
        if (!NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            fragment.setFooterState(10);

            return false;
        }

        // 是否还有更多
        if (!fragment.hasMore) {
            // Footer state 12 is set each time loading is refused because hasMore is false.
            fragment.setFooterState(12);
            return false;
        } else {
            return true;
        }
    }
}
