/*
 * Lets the endless scroll listener ask whether MyOfferListFragment may fetch another page, which
 * requires network access and hasMore. When that fails it sets footer state 12 for no more pages
 * or 10 for no network.
 */
package com.dalnovex.market.askInfo.issue;

import framework.http.NetworkUtil;
import framework.widget.EndlessListScrollListener;

class OfferListLoadListener implements EndlessListScrollListener.ListLoadMoreListener{
	final MyOfferListFragment fragment;

	OfferListLoadListener(MyOfferListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		if(NetworkUtil.isNetworkAvailable(fragment.getActivity())){
			if(fragment.hasMore){
				fragment.setFooterState(10);
				fragment.loadNextPage();
			}
		}else{
			fragment.refreshListView.j();
		}
	}

	@Override
	public boolean canLoadMore() {
		boolean result = false;
		if(NetworkUtil.isNetworkAvailable(fragment.getActivity())){
			if(fragment.hasMore){
				result = true;
			}else{
				fragment.setFooterState(12);
			}
		}else{
			fragment.setFooterState(10);
		}
		return result;
	}
}
