/*
 * Fills the history pane of the ask-info search with a grid of hot keywords from the offstore API
 * and a list of stored TYPE_3 keywords. Hot keywords are requested when the view is created,
 * unless the arguments carry type 2. They arrive later in onSearchHotKeywords through the
 * subscribed local-shop client event. The history list is reloaded from the DAO when the view is
 * created, whenever the fragment becomes visible again, and after clearing, so keywords saved by
 * the activity's search appear when it switches back. A tap in either the grid or the list hands
 * the keyword to the host activity's search.
 */
package com.dalnovex.market.askInfo.search;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.dalnovex.market.base.BaseScrollFragment;
import com.dalnovex.market.offstore.view.HistoryRecordsListView;
import com.dalnovex.market.offstore.view.HotKeyGridView;
import com.dalnovex.market.offstore.view.HotkeyAdapter;
import com.dalnovex.market.offstore.view.SearchHistoryAdapter;
import com.dalnovex.market.searchhistory.SearchHistoryDao;
import com.dalnovex.market.searchhistory.SearchHistoryHelper;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.offstore.ILocalShopClient;
import com.dalnovex.marketcore.offstore.IOffstoreApi;
import com.dalnovex.marketcore.offstore.model.SearchHotKeywordsModle;

import framework.http.MarketError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows the hot keywords and the search history of the ask-info search.
 */
public class AskSearchHistoryFragment extends BaseScrollFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	protected static final String TAG = AskSearchHistoryFragment.class
			.getSimpleName();
	private HotKeyGridView hotKeysGrid;
	private HotkeyAdapter hotKeysAdapter;
	/**
	 * This list is replaced by a fixed-size list backed by the response array on each successful
	 * reply. Grid taps index it by position.
	 */
	List<String> hotKeywords = new ArrayList<String>();

	private AskSearchActivity activity;
	private FrameLayout noRecordsView;
	private FrameLayout cleanRecordsView;

	private HistoryRecordsListView historyList;
	/**
	 * historyAdapter is built over this same list instance, so the list is emptied and refilled in
	 * place and never reassigned.
	 */
	private List<String> historyRecords = new ArrayList<String>();
	private SearchHistoryAdapter historyAdapter;
	private View rootView;
	/**
	 * The value is 0 when the arguments lack "type"; only 2 changes behaviour, by hiding the hot
	 * keyword section.
	 */
	private int type;

	@Override
	protected String getPageName() {
		return TAG;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be AskSearchActivity, because item taps call its search method.
		activity = (AskSearchActivity) getActivity();
		final Bundle bundle = getArguments();
		if (bundle != null) {
			type = bundle.getInt("type");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The view returned by the base class is the root that is returned below; the inflated
		// layout goes into it through addContentView.
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		View v = inflater
				.inflate(
						R.layout.fragment_search_local_shop_history_layout,
						null);
		addContentView(v);
		initListViews(v);
		return rootView;
	}

	private void initListViews(View v) {
		hotKeysGrid = (HotKeyGridView) v.findViewById(R.id.hot_keywords_gridview);
		hotKeysGrid.setOnItemClickListener(this);

		historyList = ((HistoryRecordsListView) v
				.findViewById(R.id.history_records_listview));
		historyAdapter = new SearchHistoryAdapter(getContext(), historyRecords);
		historyList.setAdapter(historyAdapter);
		historyList.setOnItemClickListener(this);
		noRecordsView = (FrameLayout) v.findViewById(R.id.no_records_show);
		cleanRecordsView = (FrameLayout) v.findViewById(R.id.clean_records);
		cleanRecordsView.setOnClickListener(this);

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		showStatus(3);
		// type 2 has no hot keywords
		if (type == 2) {
			hotKeysGrid.setVisibility(View.GONE);
			rootView.findViewById(R.id.txt_hotkeys).setVisibility(View.GONE);
			rootView.findViewById(R.id.line_hotkeys).setVisibility(View.GONE);
		} else {
			loadHotKeywords();
		}
		// The history loads whether or not hot keywords were requested; it is read from the DAO
		// straight away.
		refreshHistory();
	}

	/**
	 * Requests the hot keywords.
	 */
	private void loadHotKeywords() {
		showStatus(4);
		CoreBus.getCoreService(IOffstoreApi.class)
				.loadHotKeywords();
	}

	/**
	 * On error or when the word array is missing, this shows a toast and a different status, and
	 * the grid keeps whatever adapter it had before.
	 */
	@SubscribeEvent(eventClass = ILocalShopClient.class)
	public void onSearchHotKeywords(SearchHotKeywordsModle modle,
			MarketError err) {
		if (err == null && modle != null && modle.getWords() != null) {
			hotKeywords = Arrays.asList(modle.getWords());
			hotKeysAdapter = new HotkeyAdapter(getContext(),
					hotKeywords);
			hotKeysGrid.setAdapter(hotKeysAdapter);
			showStatus(3);
		} else {
			TipToast.showMessage("\u8bf7\u6c42\u70ed\u95e8\u5173\u952e\u5b57\u5931\u8d25");
			showStatus(1);
		}
	}

	/**
	 * Reloads the stored search history and toggles the empty view.
	 */
	private void refreshHistory() {
		// Removing the list from itself empties the list shared with the adapter, so no stale
		// entries survive a reload.
		historyRecords.removeAll(historyRecords);
		List<String> dataList = new ArrayList<String>();
		// The list created on the line above is discarded. A null or empty result shows the
		// no-records view and hides the clear button.
		dataList = SearchHistoryDao.getInstance()
				.getKeywords(SearchHistoryHelper.TYPE_3);
		if (dataList != null && dataList.size() > 0) {
			historyRecords.addAll(dataList);
			historyAdapter.notifyDataSetChanged();
			noRecordsView.setVisibility(View.GONE);
			cleanRecordsView.setVisibility(View.VISIBLE);
		} else {
			noRecordsView.setVisibility(View.VISIBLE);
			cleanRecordsView.setVisibility(View.GONE);
		}
	}

	/**
	 * Empties the visible list, deletes every stored TYPE_3 keyword, then reloads so that the
	 * no-records view appears.
	 */
	final void clearHistory() {
		historyRecords.removeAll(historyRecords);
		historyAdapter.notifyDataSetChanged();
		SearchHistoryDao.getInstance()
				.deleteByType(SearchHistoryHelper.TYPE_3);
		refreshHistory();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clean_records:
			// Clearing waits for confirmation. Both dialog listeners receive this fragment.
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			builder.setTitle("\u662f\u5426\u5386\u53f2\u8bb0\u5f55\uff1f");
			builder.setPositiveButton("\u786e\u5b9a",
					new HistoryDialogClearListener(this));
			builder.setNegativeButton("\u53d6\u6d88",
					new HistoryDialogCancelListener(this));
			builder.show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// showHistory only toggles visibility, so reloading when the fragment is unhidden picks up
		// keywords the activity stored while the results were shown.
		if (!hidden) {
			refreshHistory();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The grid and the list share this listener. The parent's id picks the source list, and
		// the position indexes that list directly.
		switch (parent.getId()) {
		case R.id.hot_keywords_gridview:
			activity.search(hotKeywords.get(position));
			break;
		case R.id.history_records_listview:
			activity.search(historyRecords.get(position));
			break;
		default:
			break;
		}
	}
}
