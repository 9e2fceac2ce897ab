/*
 * Shows paged search results for goods or stores in one list, chosen by the type in the fragment
 * arguments. A refresh or a new keyword resets to page 1 and sends a request through SearchApi,
 * and loadNextPage requests the pages after it. Results arrive as ISearchClient events, are turned
 * into SearchItem rows and either replace the list (action 0) or are appended to it (action 1).
 * hasMoreResults and currentPage are shared between the request side and both result handlers.
 */
package com.dalnovex.marketseller.stockSearch;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.application.MarketApplication;
import com.dalnovex.market.base.BaseListFragment;
import com.dalnovex.market.search.SearchAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.search.ISearchClient;
import com.dalnovex.marketcore.search.SearchApi;
import com.dalnovex.marketcore.search.model.SearchGoodsModel;
import com.dalnovex.marketcore.search.model.SearchItem;
import com.dalnovex.marketcore.search.model.SearchShopModel;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.image.PauseOnScrollListener;
import framework.widget.EndlessListScrollListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class StockSearchGoodsFragment extends BaseListFragment<SearchItem> {
	 
	protected  static final String CLASS_TAG = StockSearchGoodsFragment.class.getSimpleName();
	
	private int searchType;
	private View rootView;
	private LinearLayout containerLayout;
	private EndlessListScrollListener scrollListener;

	/**
	 * Taken once in onCreate, so store searches use the location known when the page was created.
	 */
	private BDLocation location;

	boolean hasMoreResults;

	/**
	 * 1-based page sent as curpage; raised before a next-page request and lowered again if that
	 * request fails.
	 */
	private int currentPage =1;
	private int pageSize = 10;
	
	private String keyword = "";
	
	@Override
	protected  String getPageName(){
		return CLASS_TAG;
	}

	 
	public static Fragment newInstance() {
		return new StockSearchGoodsFragment();	
	}

	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		
		location = MarketApplication.getInstance().getLastLocation();
		
		if (bundle != null){
			searchType = bundle.getInt("type");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 
		rootView = inflater.inflate(R.layout.fragment_seller_stock_search_goods_layout,
				container, false);
		containerLayout = (LinearLayout) rootView.findViewById(R.id.container);
		// The base list view is inflated with rootView as parent and then placed inside the
		// container layout, so the list sits within this fragment's own layout.
		containerLayout.addView(super.onCreateView(inflater, (ViewGroup)rootView, savedInstanceState));
		return rootView;
	}
	 
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setFooterState(STATE_HIDE_ALL);
		// Pull-to-refresh is turned off; further pages come from scrolling near the end.
		refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);

		scrollListener = new EndlessListScrollListener();
		// The list view takes a single scroll listener, so the endless listener is handed to
		// PauseOnScrollListener as its inner listener.
		scrollListener.setThreshold(2);
		scrollListener
				.setOnLoadMoreListener(new StockSearchGoodsScrollCallback(this));
		((ListView) refreshListView.getRefreshableView())
				.setOnScrollListener(new PauseOnScrollListener(ImageLoaderManager
						.getInstance(), false, true, scrollListener));
		// The first keyword is posted before this page exists, so it is taken from the screen.
		keyword = ((StockSearchActivity) getActivity()).keyword;
		if (!TextUtils.isEmpty(keyword)) {
			onRefresh();
		}
	}

	/**
	 * A new keyword from the search bar searches again from page 1.
	 */
	@SubscribeEvent(eventClass = ISearchClient.class)
	public void onStockStockKeywords(String keyword) {
		this.keyword = keyword;
		onRefresh();
	}
	 
	@Override
 	protected  void onRefresh(){
		// Status 4 is shown while the first page loads; a result handler replaces it.
		showStatus(4);
	 	currentPage = 1;
	 	requestSearch(0);
	 	
 	}
 	 
	/**
	 * The page is raised first so requestSearch sends the new number; a failed reply lowers it
	 * again.
	 */
	final void loadNextPage() {
		currentPage++;	
		requestSearch(1);
	}
 
	@Override
 	protected  boolean isLoadMoreEnabled(){
 		return true;
 	}
	 
	 
	
	 
	// action: 0 loads the first page, 1 loads the next page
	private void requestSearch(int action) {
		// An empty keyword shows a toast and sends no request.
		if(TextUtils.isEmpty(this.keyword)) {
			 showToast("\u8bf7\u8f93\u5165\u641c\u7d22\u5173\u952e\u8bcd!" );
			 return;
		}
		// Type 2 searches goods with the parameter keyword; type 1 searches stores with the
		// parameter keywords plus coordinates when a location is known; any other type sends no
		// request.
		if( searchType == 2 ) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("type", "goods");
			String urlEncodeKeyword = "";
			try {
				// The keyword is URL-encoded as UTF-8 before it goes into the map; if encoding
				// throws, an empty keyword is sent.
				urlEncodeKeyword = URLEncoder.encode(this.keyword, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			params.put("keyword", urlEncodeKeyword);
			params.put("pagesize", String.valueOf(pageSize));
			params.put("curpage", String.valueOf(currentPage));
			
 			CoreBus.getCoreService(SearchApi.class).searchGoods(action, params);
			
		}else if( searchType == 1 ) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("type", "stores");
			String urlEncodeKeyword = "";
			try {
				urlEncodeKeyword = URLEncoder.encode(this.keyword, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			params.put("keywords", urlEncodeKeyword);
			params.put("pagesize", String.valueOf(pageSize));
			params.put("curpage", String.valueOf(currentPage));
			if (location != null) {
				params.put("lng", String.valueOf(location.getLongitude()));
				params.put("lat", String.valueOf(location.getLatitude()));
			}
			CoreBus.getCoreService(SearchApi.class).searchShops(action, params);
		}	 
	}
	 
	@SubscribeEvent(eventClass = ISearchClient.class)
	public void onSearchGoodsInfo(int action,
			SearchGoodsModel searchModel, MarketError error) {

		if (searchModel != null) {
			// hasMoreResults is taken from any non-null model, even when an error is present, and it
			// decides the footer state below.
			hasMoreResults = searchModel.isHasmore();
		}

		if (error == null && searchModel != null && searchModel.getGoods_list()!=null
				&& searchModel.getGoods_list().size()>0) {
			if (searchModel.getGoods_list() != null) {
				// Goods are packed two per row: for example 5 goods give rows (0,1), (2,3) and
				// (4), the last row having only a left item.
				ArrayList<SearchItem> dataList = new ArrayList<SearchItem>();
				for (int i = 0; i < searchModel.getGoods_list().size(); i+=2) {
					SearchItem item = new SearchItem();
					item.setType(2);
					item.setLeftGoodsItem(searchModel.getGoods_list().get(i));
					if(i+1 <searchModel.getGoods_list().size())
						item.setRightGoodsItem(searchModel.getGoods_list().get(i+1));
					dataList.add(item);
				}

				if (action == 0) {
					updateData(MODE_REFRESH, dataList, hasMoreResults, true);
				} else {
					updateData(MODE_LOAD_MORE, dataList, hasMoreResults, false);
				}
			}
			showStatus(3);
		} else {
			// A failed next page rolls currentPage back so the next scroll asks for the same page
			// again; page 1 is never rolled back.
			if (action == 1 && error != null && currentPage > 1) {
				currentPage--;
			}
			// On a first-page miss, an error with no model shows status 2, and every other miss
			// (empty list, a model alongside an error, or no error and no model) shows status 1; a
			// failed next page changes no status.
			if (error != null && searchModel == null) {
				if(action != 1) {
				  showStatus(2);
				  
				}
			} else {
				if( action != 1 ) {
				   showStatus(1);
				   
				}
			}
		}

		// The footer follows hasMoreResults even after an error, so it may reflect an earlier
		// response.
		if (hasMoreResults) {
			setFooterState(STATE_HIDE_LOADING);
		} else {
			setFooterState(STATE_SHOW_LAST_PAGE);
		}

		refreshListView.j();
	}
	
	

	@SubscribeEvent(eventClass = ISearchClient.class)
	public void onSearchShopInfo(int action,
			SearchShopModel searchModel, MarketError error) {

		// Same rules as the goods handler: hasMoreResults comes from any non-null model, a failed
		// next page rolls the page back, and only first-page misses change the status.
		if (searchModel != null) {
			hasMoreResults = searchModel.isHasmore();
		}

		if (error == null && searchModel != null && searchModel.getList()!=null
				&& searchModel.getList().size()>0) {
			if (searchModel.getList() != null) {
				ArrayList<SearchItem> dataList = new ArrayList<SearchItem>();
				// Each store avatar is prefixed in place with the model's path, which changes the
				// store objects held by the model.
				for (int i = 0; i < searchModel.getList().size(); i++) {
					SearchItem item = new SearchItem();
					item.setType(1);
					searchModel.getList().get(i).setAvatar(searchModel.getPath() + searchModel.getList().get(i).getAvatar());
					item.setShop(searchModel.getList().get(i));
					dataList.add(item);
				}

				if (action == 0) {
					updateData(MODE_REFRESH, dataList, hasMoreResults, true);
				} else {
					updateData(MODE_LOAD_MORE, dataList, hasMoreResults, false);
				}
			}
			showStatus(3);
		} else {
			if (action == 1 && error != null && currentPage > 1) {
				currentPage--;
			}
			if (error != null && searchModel == null) {
				if(action != 1) {
				  showStatus(2);
				}
			} else {
				if( action != 1 )
				   showStatus(1);
			}
		}

		if (hasMoreResults) {
			setFooterState(STATE_HIDE_LOADING);
		} else {
			setFooterState(STATE_SHOW_LAST_PAGE);
		}

		refreshListView.j();
	}

	@Override
	protected void loadData(int action, int page, String keyword, Class<?> modelClass, String url) {}
	 
	private SearchAdapter searchAdapter;
	
	@Override
	protected BaseListAdapter<SearchItem> createAdapter() {
		// Kept in a field so onDestroy can release it.
		searchAdapter =  new SearchAdapter(getActivity());
		return searchAdapter;
	}
	
	@Override
	public  void onDestroy(){
		super.onDestroy();
		if( searchAdapter != null ){
			searchAdapter.release();
		 }
	}

	 

}
