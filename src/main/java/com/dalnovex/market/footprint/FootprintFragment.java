/*
 * Shows the user's browsing history as a paged, pull-to-refresh list. Requests go through
 * FootprintService with an action code: 0 for the first page, from the initial load or a refresh,
 * and 1 for later pages that LoadMoreListener asks for. Results arrive in onFootprintGoodsInfo. It
 * replaces the adapter's items for action 0 and appends them for action 1, then updates hasMore,
 * the status view and the footer. All three request paths share one page counter.
 */
package com.dalnovex.market.footprint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.base.BaseListFragment;
import com.dalnovex.market.footprint.adapter.FootprintAdapter;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.footprint.FootprintService;
import com.dalnovex.marketcore.footprint.IFootprintClient;
import com.dalnovex.marketcore.footprint.model.FootprintModel;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.image.PauseOnScrollListener;
import framework.log.Logger;
import framework.widget.EndlessListScrollListener;

public class FootprintFragment extends BaseListFragment<FootprintModel.GoodsbrowseItem> {

	private static final String TAG = FootprintFragment.class.getSimpleName();
	private EndlessListScrollListener loadMoreHelper;
	private FootprintAdapter footprintAdapter;
	private int fragmentIndex;
	/**
	 * Number of the last page requested. It is reset to 1 for the first page and pre-incremented
	 * for each further page.
	 */
	private int page = 1;
	private int pageSize = 10;
	private View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// When the key is missing, getInt returns 0, which is also the field's default.
			fragmentIndex = bundle.getInt("fragment_index");
		}
		Logger.debug(TAG, "" + fragmentIndex);
	}

	@Override
	protected String getPageName() {
		return TAG;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loadMoreHelper = new EndlessListScrollListener();
		loadMoreHelper.setThreshold(0);
		loadMoreHelper.setOnLoadMoreListener(new LoadMoreListener(this));

		ListView listView = (ListView) refreshListView.getRefreshableView();
		// loadMoreHelper is never set on the list itself. It gets scroll events only through the
		// wrapping listener passed here.
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoaderManager.getInstance(), false, true, loadMoreHelper));

		loadFirstPage();
	}

	@Override
	protected void onRefresh() {
		page = 1;
		String param = "?mod=member_goodsbrowse&op=browse_list" + "&pagesize=" + pageSize + "&curpage=" + page;
		CoreBus.getCoreService(FootprintService.class).loadPage(0, param);
	}

	final void loadNextPage() {
		// Pre-increment: after the first page (page 1), this sends curpage=2 with action 1 and
		// leaves page at 2 for the next call.
		String param = "?mod=member_goodsbrowse&op=browse_list" + "&pagesize=" + pageSize + "&curpage=" + (++page);
		CoreBus.getCoreService(FootprintService.class).loadPage(1, param);
	}

	@Override
	protected boolean shouldAttachStatusView() {
		return true;
	}

	private void loadFirstPage() {
		// Status 4 is set before the request, and the response handler later replaces it.
		showStatus(4);
		page = 1;
		String param = "?mod=member_goodsbrowse&op=browse_list" + "&pagesize=" + pageSize + "&curpage=" + page;
		CoreBus.getCoreService(FootprintService.class).loadPage(0, param);
	}

	@Override
	protected void loadData(int action, int page, String param, Class<?> responseType, String path) {

	}

	@SubscribeEvent(eventClass = IFootprintClient.class)
	public void onFootprintGoodsInfo(int action, FootprintModel model, MarketError error) {

		// 是否有更多内容
		hasMore = model != null && model.isHasmore();
		// hasMore is updated even on error, so a failed response turns off load-more until a later
		// first page reports more. Items reach the adapter only when there is no error and there
		// is a model. If the adapter is not yet created, the data is not shown, but status 3 is
		// still set.
		if (error == null && model != null) {
			if (footprintAdapter != null) {
				if (action == 0) {
					footprintAdapter.setItems(model.getGoodsbrowse_list());
				} else if (action == 1) {
					footprintAdapter.addItems(model.getGoodsbrowse_list());
				}
			}
			this.showStatus(3);
		} else if (error != null && model == null) {
			this.showStatus(2);
		} else {
			this.showStatus(1);
		}

		// ================================================
		// 设置footer显示，
		// ================================================
		if (hasMore) {
			// The footer depends only on hasMore, so after any failed response it shows the
			// last-page state.
			setFooterState(STATE_HIDE_LOADING);

		} else {
			setFooterState(STATE_SHOW_LAST_PAGE);
		}

		// Ends the refresh animation for every outcome, errors included.
		refreshListView.stopLoadingAnimation();
	}

	@Override
	protected BaseListAdapter<FootprintModel.GoodsbrowseItem> createAdapter() {
		// The adapter is kept in a field so the event handler can fill it directly.
		footprintAdapter = new FootprintAdapter(getActivity());
		return footprintAdapter;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
