/*
 * Connects the evaluation list's endless scrolling to the fragment. It gates and triggers
 * next-page loads on network availability and the fragment's hasMoreEvals flag, and hides the
 * title bar once the list scrolls past its top rows.
 */
package com.dalnovex.market.goodsDetsil;

import android.view.View;

import framework.http.NetworkUtil;
import framework.widget.EndlessAbsListScrollListener;

class EvaPagingCallback implements EndlessAbsListScrollListener.AbsListLoadMoreListener {

    final GoodsEvaFragment fragment;

    EvaPagingCallback(GoodsEvaFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // Without a network only the refresh spinner is stopped; with a network but no more pages
        // nothing happens.
        if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {

            if (fragment.hasMoreEvals) {
                fragment.setFooterState(10);
                fragment.loadNextPage();
            }
        } else {
            fragment.refreshListView.onRefreshComplete();
        }
    }

    @Override
    public boolean canLoadMore() {
        // No network sets footer state 10, no further pages sets 12; either returns false.
        if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
            if (!fragment.hasMoreEvals) {
                fragment.setFooterState(12);
                return false;
            }
        } else {
            fragment.setFooterState(10);
            return false;
        }

        return true;
    }

    @Override
    public void onScrollPositionChanged(int startIndexInAdapter) {
        if (fragment.titleContainer == null) {
            return;
        }

        // Start index 0 or 1 keeps the title shown; 2 and beyond hide it.
        if (startIndexInAdapter >= 2) {
            fragment.titleContainer.setVisibility(View.GONE);
        } else {
            fragment.titleContainer.setVisibility(View.VISIBLE);
        }
    }
}
