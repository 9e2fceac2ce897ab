/*
 * Drives paging for the fragment's endless list. canLoadMore allows a request only when the
 * network is available and fragment.hasMore is set, and each branch also sets a footer state.
 * onLoadMore then sets the footer and asks the fragment for the next page. Scroll changes show or
 * hide the title container.
 */
package com.dalnovex.marketseller.sellerGoodsDetail;

import android.view.View;

import framework.http.NetworkUtil;
import framework.widget.EndlessAbsListScrollListener;

class StockGoodsEvaRefreshListener implements EndlessAbsListScrollListener.AbsListLoadMoreListener {
  final StockGoodsEvaFragment fragment;

  StockGoodsEvaRefreshListener (StockGoodsEvaFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  public void onLoadMore() {
    if (NetworkUtil.isNetworkAvailable(fragment.getActivity())) {
      if (fragment.hasMore) {
        fragment.setFooterState(10);
        fragment.loadNextPage();
      }
    } else {
      // Without a network it only ends the pull-refresh indicator, so the list is not left waiting
      // for a page that was never requested.
      fragment.refreshListView.onRefreshComplete();
    }
  }

  @Override
  public boolean canLoadMore() {
    if (NetworkUtil.isNetworkAvailable(fragment.getActivity())){
      if (!fragment.hasMore) {
        fragment.setFooterState(12);
        return false;
      }
      return true;
    } else {
      fragment.setFooterState(10);
      return false;
    }
  }

  @Override
  public void onScrollPositionChanged(int scrollFirst) {
    if ( fragment.titleContainer != null ){
      // The title hides once the first visible position reaches 2: position 2 hides it and
      // position 1 shows it again.
      if ( scrollFirst >= 2 ) fragment.titleContainer.setVisibility(View.GONE);
      else fragment.titleContainer.setVisibility(View.VISIBLE);
    }
  }
}
