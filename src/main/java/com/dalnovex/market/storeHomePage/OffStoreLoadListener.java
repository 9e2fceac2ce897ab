/*
 * Load-more hook for OffStoreFragment's endless list. canLoadMore allows paging only when the
 * network is up and the fragment's hasMore flag is set. When it refuses, it sets a footer state
 * first. onLoadMore sets footer state 10 and calls loadMore.
 */
package com.dalnovex.market.storeHomePage;

import framework.http.NetworkUtil;
import framework.widget.EndlessListScrollListener;

class OffStoreLoadListener implements EndlessListScrollListener.ListLoadMoreListener {
    final OffStoreFragment fragment;

    OffStoreLoadListener(OffStoreFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onLoadMore() {
        // Rechecks network and hasMore here, so a call made after the state changed sends no
        // request.
        if(NetworkUtil.isNetworkAvailable(fragment.getActivity())){
            if(fragment.hasMore){
                fragment.setFooterState(10);
                fragment.loadMore();
            }
        }else {
            // Offline, it ends the list's refresh state instead of loading.
            fragment.refreshListView.onRefreshComplete();
        }
    }

    @Override
    public boolean canLoadMore() {
        if(NetworkUtil.isNetworkAvailable(fragment.getActivity())){
            if(!fragment.hasMore) {
                fragment.setFooterState(12);
                return false;
            }
            return true;
        }else{
            fragment.setFooterState(10);
            return false;
        }

    }
}
