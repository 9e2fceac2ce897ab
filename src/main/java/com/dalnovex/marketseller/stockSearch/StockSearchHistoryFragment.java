/*
 * Shows the stock search start page: saved keywords of type TYPE_2, plus a hot keyword grid unless
 * the search type is 2. Tapping a saved or hot keyword hands it to StockSearchActivity.search,
 * which hides this fragment. When the fragment is shown again the saved list is reloaded, so
 * keywords from new searches appear. The clean button opens a confirmation dialog whose buttons
 * use HistoryClearListener and HistoryCancelListener.
 */
package com.dalnovex.marketseller.stockSearch;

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

public class StockSearchHistoryFragment extends BaseScrollFragment implements
		View.OnClickListener , AdapterView.OnItemClickListener {
	
	protected  static final String CLASS_TAG = StockSearchHistoryFragment.class.getSimpleName();
	
	/**
	 * Cast in onCreate, so this fragment only works inside StockSearchActivity.
	 */
	private StockSearchActivity activity;
	
	private View rootView;
	private HotKeyGridView hotKeywordsGrid;
	private SearchHistoryAdapter historyAdapter;
	private HistoryRecordsListView historyList;
	private FrameLayout noRecordsView; 
	private FrameLayout cleanRecordsButton;
	private int searchType;

	private HotkeyAdapter hotKeywordsAdapter;
	/**
	 * Replaced by a fixed-size list when hot keywords arrive; grid clicks index into it.
	 */
	List<String> hotKeywords = new ArrayList<String>();
	/**
	 * The history adapter holds this same list, so it is emptied and refilled in place rather than
	 * replaced.
	 */
	private List<String> historyRecords = new ArrayList<String>();
	
	
	@Override
	protected  String getPageName(){
		return CLASS_TAG;
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	 	activity = (StockSearchActivity) getActivity();
	 	
	 	Bundle bundle  = getArguments();
	 	if( bundle != null){
	 		searchType = bundle.getInt("type");
	 	}
	 	
	}
 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		super.onCreateView(inflater, container, savedInstanceState);
		// The base view is the returned root; the inflated layout is attached to it with
		// addContentView.
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		
	
		View v = inflater.inflate(R.layout.fragment_search_local_shop_history_layout,
				null);
		addContentView(v);
		initViews(v);
		return rootView;
	}
	
	private void initViews(View v){
		hotKeywordsGrid = (HotKeyGridView)v.findViewById(R.id.hot_keywords_gridview);
		hotKeywordsGrid.setOnItemClickListener(this);
		
		historyList = (HistoryRecordsListView) v.findViewById(R.id.history_records_listview);
		
		historyAdapter = new SearchHistoryAdapter(
				getContext(), historyRecords);
		historyList.setAdapter(historyAdapter);
		historyList.setOnItemClickListener(this);
		
		noRecordsView = (FrameLayout)v.findViewById(R.id.no_records_show);
		cleanRecordsButton = (FrameLayout)v.findViewById(R.id.clean_records);
		cleanRecordsButton.setOnClickListener(this);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		showStatus(3);
		// Type 2 hides the hot keyword grid with its title and divider line, and no hot keyword
		// request is sent.
		if(searchType == 2) {
			hotKeywordsGrid.setVisibility(View.GONE);
			rootView.findViewById(R.id.txt_hotkeys).setVisibility(View.GONE);
			rootView.findViewById(R.id.line_hotkeys).setVisibility(View.GONE);
		}else {
			  
			requestHotKeywords();
		}
		loadHistory();
	}
	 
	private void requestHotKeywords(){
		// Status 4 stays until onSearchHotKeywords sets 3 on success or 1 on failure.
		showStatus(4);
		CoreBus.getCoreService(IOffstoreApi.class).loadHotKeywords();
	}
	
	@SubscribeEvent(eventClass = ILocalShopClient.class)
	public void onSearchHotKeywords(SearchHotKeywordsModle model , MarketError error){
		// A missing word array counts as a failure, as does an error.
		if(error==null&&model!=null&&model.getWords()!=null){
			hotKeywords = Arrays.asList(model.getWords());
			hotKeywordsAdapter = new HotkeyAdapter(getContext(), hotKeywords);
			hotKeywordsGrid.setAdapter(hotKeywordsAdapter);
			showStatus(3);
		}
		else {
			TipToast.showMessage("\u8bf7\u6c42\u70ed\u95e8\u5173\u952e\u5b57\u5931\u8d25");
			showStatus(1);
		}
		
	}
	
	private void loadHistory() {
		// removeAll with the list itself empties the shared list, which is then refilled from the
		// DAO; with no saved keywords the empty view shows and the clean button hides.
		historyRecords.removeAll(historyRecords);
		List<String> list = new ArrayList<String>();
		list = SearchHistoryDao.getInstance().getKeywords(SearchHistoryHelper.TYPE_2);
		if(list != null && list.size() > 0) {
			historyRecords.addAll(list);
			historyAdapter.notifyDataSetChanged();
			noRecordsView.setVisibility(View.GONE);
			 
			cleanRecordsButton.setVisibility(View.VISIBLE);
		}
		else {
			noRecordsView.setVisibility(View.VISIBLE);
			cleanRecordsButton.setVisibility(View.GONE);
		}
	}
	
	final void clearHistory() {
		// The list is emptied and the adapter told before the stored rows are deleted, then
		// loadHistory rebuilds the empty state.
		historyRecords.removeAll(historyRecords);
		historyAdapter.notifyDataSetChanged();
		SearchHistoryDao.getInstance().deleteByType(SearchHistoryHelper.TYPE_2);
		loadHistory();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clean_records:
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			 

	            // The positive button is bound to HistoryClearListener and the negative to
	            // HistoryCancelListener, each given this fragment.
	            builder.setTitle("\u662f\u5426\u5386\u53f2\u8bb0\u5f55\uff1f")
	                    .setPositiveButton("\u786e\u5b9a", new HistoryClearListener(StockSearchHistoryFragment.this))
	                    .setNegativeButton("\u53d6\u6d88", new HistoryCancelListener(StockSearchHistoryFragment.this)).show();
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
		// Reloading on show picks up keywords recorded by searches made while the results page was
		// visible.
		if(!hidden) {
			loadHistory();
		}
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked view's id picks the source list, and position indexes historyRecords or
		// hotKeywords.
		switch (parent.getId()) {
		case R.id.history_records_listview:
			activity.search(historyRecords.get(position));
		break;
		case R.id.hot_keywords_gridview:
			activity.search(hotKeywords.get(position));
		 break;
		}
	}
}
