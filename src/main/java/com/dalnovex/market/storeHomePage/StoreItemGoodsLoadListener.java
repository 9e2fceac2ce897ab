/*
 * Load-more hook for StoreItemGoodsFragment's endless recycler. Paging is gated on network and
 * hasMore. onLoadMore sets footer state 10 and calls loadNextPage.
 */
package com.dalnovex.market.storeHomePage;

import framework.http.NetworkUtil;
import framework.widget.EndlessRecycleScrollListener;

class StoreItemGoodsLoadListener implements EndlessRecycleScrollListener.RecycleLoadMoreListener {
    final StoreItemGoodsFragment fragment;

    StoreItemGoodsLoadListener(StoreItemGoodsFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onLoadMore() {
        // Offline, no request is made and the footer is not changed here.
        if(NetworkUtil.isNetworkAvailable(fragment.getActivity())){
            if (fragment.hasMore) {
                fragment.setFooterState(10);
                fragment.loadNextPage();

            }
        }

    }

    @Override
    public boolean canLoadMore() {
        // Online with more pages returns true. Online without more sets footer 12, and offline
        // sets footer 10; both return false.
        if(NetworkUtil.isNetworkAvailable(fragment.getActivity())){
            if(!fragment.hasMore) {
                fragment.setFooterState(12);
                return false;
            }
            return true;
        }
        else{
            fragment.setFooterState(10);
            return false;
        }

    }
}
