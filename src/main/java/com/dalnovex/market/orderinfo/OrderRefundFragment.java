/*
 * Shows the refund list as a list fragment with pull gestures turned off, whose rows come from
 * OrderRefundAdapter. Loading is driven by events: requestRefundList and onRefresh call
 * loadRefundList on the core order service. The result arrives later through onOrderRefundList,
 * which fills the adapter and sets the status view and the footer. Scrolling to the end of the
 * list goes through OrderRefundRefreshListener, which reads hasMore.
 */
package com.dalnovex.market.orderinfo;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.base.BaseListFragment;
import com.dalnovex.market.orderinfo.adapter.OrderRefundAdapter;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.orderInfo.IOrderInfoClient;
import com.dalnovex.marketcore.orderInfo.OrderRequestApi;
import com.dalnovex.marketcore.orderInfo.model.OrderRefundModel;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.image.PauseOnScrollListener;
import framework.widget.EndlessListScrollListener;

import java.util.HashMap;

public class OrderRefundFragment extends
		BaseListFragment<OrderRefundModel.OrderRefundItem> {
	private static final String TAG = OrderRefundFragment.class.getSimpleName();
	// 默认第一页
	private int currentPage = 1;
	private int pageSize = 10;
	private int initialPageSize = 10;
	private EndlessListScrollListener loadMoreHelper;
	private OrderRefundAdapter refundAdapter;
	private View rootView;
	/**
	 * Read by the footer logic here and by OrderRefundRefreshListener to decide whether more pages
	 * exist. It is false by default.
	 */
	boolean hasMore;
	private ProgressDialog progressDialog;

	@Override
	protected String getPageName() {
		return TAG;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loadMoreHelper = new EndlessListScrollListener();
		loadMoreHelper.setThreshold(0);
		loadMoreHelper.setOnLoadMoreListener(new OrderRefundRefreshListener(OrderRefundFragment.this));
		// Pull gestures are disabled. A ListView holds only one scroll listener, so the next call
		// passes loadMoreHelper into the image loader's PauseOnScrollListener instead of setting
		// it directly.
		refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		((ListView) refreshListView.getRefreshableView()).setOnScrollListener(
				new PauseOnScrollListener(ImageLoaderManager.getInstance(),
						false, true, loadMoreHelper));
		requestRefundList();
	}

	@Override
	protected void onStatusShown() {
		showStatus(4);
		requestRefundList();
	}

	@Override
	protected void onRefresh() {
		// 重置页码
		currentPage = 1;
		HashMap<String, String> params = new HashMap<String, String>();
		// Sends page argument 0 with an empty parameter map; currentPage is reset but not passed.
		CoreBus.getCoreService(OrderRequestApi.class).loadRefundList(0, params);
	}

	final void retryLoad() {
	}

	@Override
	protected boolean shouldAttachStatusView() {
		return true;
	}

	private void requestRefundList() {
		showStatus(4);
		// 重置页码
		currentPage = 1;
		HashMap<String, String> params = new HashMap<String, String>();
		// Same request as onRefresh, but the loading status 4 is shown first.
		CoreBus.getCoreService(OrderRequestApi.class).loadRefundList(0, params);
	}

	@Override
	protected void loadData(int pageSize, int offset, String q,
			Class<?> nodeType, String requestPath) {

	}

	@SubscribeEvent(eventClass = IOrderInfoClient.class)
	public void onOrderRefundList(int id, OrderRefundModel response,
			MarketError error) {

		// Any open progress dialog is closed first, whichever branch follows.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Only data with no error counts as success (status 3). An error with no data gives status
		// 2; both null or both set gives status 1. This step relies on refundAdapter having been
		// made by createAdapter.
		if (error == null && response != null) {
			refundAdapter.setItems(response.getRefund_list());
			showStatus(3);
		} else if (error != null && response == null) {
			showStatus(2);
		} else {
			showStatus(1);
		}
		// The footer is updated on every response, failures included.
		if (hasMore) {
			setFooterState(STATE_HIDE_LOADING);
		} else {
			setFooterState(STATE_SHOW_LAST_PAGE);
			
		}
		refreshListView.j();
	}

	@Override
	protected BaseListAdapter<OrderRefundModel.OrderRefundItem> createAdapter() {
		// The adapter is kept in a field so onOrderRefundList can replace its items.
		refundAdapter = new OrderRefundAdapter(getActivity());
		return refundAdapter;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
