/*
 * Shows a paged list of ask-info entries for the current keyword, narrowed by a two-level category
 * popup and a select popup of sex, way and sort options. Requests go through AskInfoRequester with
 * requestTag. Handlers for IAskInfoClient events ignore any reply whose tag differs. loadPage and
 * onRefresh restart at page 1, and loadNextPage moves curPage forward. Each of them builds the
 * same map of page, page size, type, URL-encoded keywords and any set filters.
 * onSearchAskInfoListData then passes the rows to updateData according to the operation code sent
 * back. New keywords from the activity arrive through onAskInfoKeywords and restart the list at
 * page 1.
 */
package com.dalnovex.market.askInfo.search;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.askInfo.adapter.AskClassifyOneAdapter;
import com.dalnovex.market.askInfo.adapter.AskClassifyTwoAdapter;
import com.dalnovex.market.askInfo.adapter.AskOfferListAdapter;
import com.dalnovex.market.base.BaseListFragment;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.market.popup.PositionedPopup;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.askInfo.AskInfoRequester;
import com.dalnovex.marketcore.askInfo.IAskInfoClient;
import com.dalnovex.marketcore.askInfo.model.AskClassifyInfo;
import com.dalnovex.marketcore.askInfo.model.AskClassifyItem;
import com.dalnovex.marketcore.askInfo.model.AskIInfoListData;
import com.dalnovex.marketcore.askInfo.model.AskIInfoListItem;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.image.PauseOnScrollListener;
import framework.widget.EndlessListScrollListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Listview +TWO Level Classify +three Levels Sex/Way/sort
 */
public class AskSearchNeedFragment extends
		BaseListFragment<AskIInfoListItem> implements View.OnClickListener {

	protected static final String TAG = AskSearchNeedFragment.class
			.getSimpleName();
	/**
	 * These operation codes are passed to searchList and come back as opType, so loadPage(0) is
	 * handled as a refresh.
	 */
	private static int REFRESH = 0;
	private static int LOAD_MORE = 1;
	private LinearLayout classifyLayout;
	private LinearLayout selectLayout;
	TextView classifyText;
	TextView selectText;
	ImageView classifyImage;
	ImageView selectImage;
	/**
	 * These are request values for the select filters. putFilters sends each one only when it is
	 * non-empty, so while they stay null they add nothing.
	 */
	String sexValue;
	String wayValue;
	String sortValue;

	private AskClassifyInfo classifyInfo;
	AskClassifyOneAdapter classifyAdapter;
	private AskClassifyTwoAdapter classifySubAdapter;
	PositionedPopup classifyPopup;
	private View classifyPopupView;
	/**
	 * Only the second-level id reaches the request, as ic_id; putFilters does not send classifyId.
	 */
	String classifyId;
	String classifySubId;

	PositionedPopup selectPopup;
	private View selectPopupView;
	/**
	 * The arrays are created on the first showSelectPopup, and selectSex, selectWay and selectSort
	 * index into them.
	 */
	TextView[] sexViews;
	TextView[] wayViews;
	TextView[] sortViews;
	private Button resetButton;
	private Button confirmButton;
	private View rootView;
	private EndlessListScrollListener scrollHelper;
	private AskOfferListAdapter listAdapter;

	// tag used to pick this fragment's responses out of the shared client events
	String requestTag = TAG + System.currentTimeMillis();
	/**
	 * The page number starts at 1. loadNextPage increments it before sending, and a failed or
	 * empty load-more reply steps it back.
	 */
	private int curPage = 1;
	private int pageSize = 10;
	private String searchKeywords = "";
	/**
	 * Each holds the index of the highlighted option in its array; all start at the first option.
	 */
	int selectedSex = 0;
	int selectedWay = 0;
	int selectedSort = 0;

	@Override
	protected String getPageName() {
		return TAG;
	}

	/**
	 * With null args the fragment has no arguments, so searchKeywords keeps its empty default.
	 */
	public static Fragment newInstance(Bundle args) {
		AskSearchNeedFragment fragment = new AskSearchNeedFragment();
		if (args != null) {
			fragment.setArguments(args);
		}
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// A bundle without "keywords" makes searchKeywords null, which leaves the keywords
			// parameter out of every request.
			searchKeywords = bundle.getString("keywords");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The base list view is placed inside refresh_container of this layout, and the status
		// view is attached to refresh_listview.
		rootView = inflater.inflate(R.layout.fragment_ask_search_layout, null);
		((ViewGroup) rootView.findViewById(R.id.refresh_container))
				.addView(super.onCreateView(inflater, container,
						savedInstanceState));
		attachStatusView(rootView.findViewById(R.id.refresh_listview));
		initViews();
		return rootView;
	}

	private void initViews() {
		classifyLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_classify);
		classifyLayout.setOnClickListener(this);
		selectLayout = (LinearLayout) rootView.findViewById(R.id.ll_select);
		selectLayout.setOnClickListener(this);
		classifyText = (TextView) rootView.findViewById(R.id.txt_classify);
		selectText = (TextView) rootView.findViewById(R.id.txt_select);
		classifyImage = (ImageView) rootView.findViewById(R.id.img_classify);
		selectImage = (ImageView) rootView.findViewById(R.id.img_select);

	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		scrollHelper = new EndlessListScrollListener();
		scrollHelper.setThreshold(2 * 1);
		scrollHelper.setOnLoadMoreListener(new NeedLoadMoreListener(this));
		// The endless-scroll helper is passed to PauseOnScrollListener, which is the list's only
		// scroll listener.
		refreshListView.getRefreshableView().setOnScrollListener(
				new PauseOnScrollListener(ImageLoaderManager.getInstance(),
						false, true, scrollHelper));
		showStatus(4);
		// The first load uses opType 0, which equals REFRESH.
		loadPage(0);
	}

	@Override
	protected void loadData(int mode, int page, String tag , Class<?> clz, String modelId) {
	}

	@Override
	protected BaseListAdapter<AskIInfoListItem> createAdapter() {
		// The adapter is kept in a field so that each reply can set its image base URL.
		listAdapter = new AskOfferListAdapter(getActivity());
		return listAdapter;
	}

	public void loadPage(int loadType) {
		HashMap<String,String> params = new HashMap<String,String>();
		// Resetting to page 1 makes the first load and every keyword change start over.
		curPage = 1;
		params.put("curpage", String.valueOf(curPage));
		params.put("pagesize", String.valueOf(pageSize));
		
		// All three request builders send type "1".
		params.put("type", "1");
		if(searchKeywords != null){
			String keywords = "";
			try {
				// The keyword is encoded before sending; for example "a b" becomes "a+b". If the
				// encoding threw, an empty keywords value would be sent.
				keywords = URLEncoder.encode(searchKeywords, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			params.put("keywords", keywords);
		}
		putFilters(params);
		CoreBus.getCoreService(AskInfoRequester.class)
				.searchList(requestTag, loadType, params);
	}
	
	/**
	 * Adds the chosen sub category and the confirmed sex, way and sort indices; unset ones are
	 * left out.
	 */
	private void putFilters(HashMap<String,String> params) {
		if (!TextUtils.isEmpty(classifySubId)) params.put("ic_id", classifySubId);
		if (!TextUtils.isEmpty(wayValue)) params.put("service_type", wayValue);
		if (!TextUtils.isEmpty(sexValue)) params.put("member_sex", sexValue);
		if (!TextUtils.isEmpty(sortValue)) params.put("sort_id", sortValue);
	}

	/**
	 * Reloads the list from the first page.
	 */
	@Override
	protected void onRefresh() {
		// Builds the same parameters as loadPage but always sends REFRESH.
		HashMap<String,String> params = new HashMap<String,String>();
		curPage = 1;
		params.put("curpage", String.valueOf(curPage));
		params.put("pagesize", String.valueOf(pageSize));

		params.put("type", "1");
		if(searchKeywords != null){
			String keywords = "";
			try {
				keywords = URLEncoder.encode(searchKeywords, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			params.put("keywords", keywords);
		}
		putFilters(params);
		CoreBus.getCoreService(AskInfoRequester.class)
				.searchList(requestTag, REFRESH, params);

	}

	/**
	 * Loads the next page of the list.
	 */
	final void loadNextPage() {
		HashMap<String,String> params = new HashMap<String,String>();
		// From page 1 this asks for curpage 2; if that reply is empty or fails, the handler steps
		// curPage back to 1.
		curPage ++;
		params.put("curpage", String.valueOf(curPage));
		params.put("pagesize", String.valueOf(pageSize));

		params.put("type", "1");
		if(searchKeywords != null){
			String keywords = "";
			try {
				keywords = URLEncoder.encode(searchKeywords, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			params.put("keywords", keywords);
		}
		putFilters(params);
		CoreBus.getCoreService(AskInfoRequester.class).searchList(requestTag, LOAD_MORE, params);
	}


	/**
	 * @param err
	 * @param askInfoListData
	 */
	@SubscribeEvent(eventClass = IAskInfoClient.class)
	public void onSearchAskInfoListData(String tag, int opType,
			AskIInfoListData askInfoListData, MarketError err) {
		// The tag includes this instance's creation time, so each fragment handles only replies to
		// its own requests.
		if (tag.equals(requestTag)) {
			if (err == null && askInfoListData != null
					&& askInfoListData.getList() != null
					&& askInfoListData.getList().size() > 0) {
				// hasMore is a base-class field; it is refreshed only from a non-empty reply.
				hasMore = askInfoListData.isHasmore();
				if (opType == REFRESH) {
					listAdapter.setImageBaseUrl(askInfoListData.getPath());
					// Refresh and load-more differ only in the last argument passed to updateData:
					// true for a refresh and false for a load-more.
					updateData(opType, askInfoListData.getList(), hasMore, true);
				} else if (opType == LOAD_MORE) {
					listAdapter.setImageBaseUrl(askInfoListData.getPath());
					updateData(opType, askInfoListData.getList(), hasMore, false);
				}
				showStatus(3);
			} else {
				// This undoes loadNextPage's increment, for example from 3 back to 2. Page 1 is
				// never decremented.
				if (opType == LOAD_MORE && curPage > 1) {
					curPage--;
				}
				// The status chosen depends on the cause: an error with no data gives one value,
				// while an empty list or any other failure gives another. Load-more failures leave
				// the status unchanged.
				if (err != null && askInfoListData == null) {
					if (opType == REFRESH) {
						showStatus(2);
					}
				} else {
					if (opType == REFRESH) {
						showStatus(1);
					}
				}
				
			}
			// This is called after every reply that carries this tag, whatever the outcome.
			refreshListView.j();
		}
	}

	@SubscribeEvent(eventClass = IAskInfoClient.class)
	public void onAskInfoKeywords(String keywords) {
		searchKeywords = keywords;
		loadPage(0);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_classify:
			// The category popup is built in onAskClassifyOneInfo when the first level arrives,
			// not here.
			CoreBus.getCoreService(AskInfoRequester.class)
					.loadClassifyOne(requestTag);
			break;
		case R.id.ll_select:
			showSelectPopup();
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@SubscribeEvent(eventClass = IAskInfoClient.class)
	public void onAskClassifyOneInfo(String tag, AskClassifyInfo data,
			MarketError err) {
		if (tag.equals(requestTag)) {
			// The reply is stored even when the load failed.
			classifyInfo = data;
			if (data != null && data.getList() != null
					&& data.getList().size() > 0 && err == null) {
				// The popup and its view are created only on the first successful reply; later
				// replies reuse classifyPopupView.
				if (classifyPopup != null) {
				} else {
					classifyPopup = new PositionedPopup(getActivity());
					classifyPopupView = LayoutInflater.from(getActivity())
							.inflate(
									R.layout.popup_common_store_classify_layout,
									null);
					classifyPopup.show(classifyPopupView);
				}
				ListView titleListView = (ListView) classifyPopupView
						.findViewById(R.id.listview);
				classifyAdapter = new AskClassifyOneAdapter(getActivity());
				classifyAdapter.setImageBaseUrl(data.getIcon_path());
				classifyAdapter.setItems(data.getList());
				titleListView.setAdapter(classifyAdapter);
				titleListView
						.setOnItemClickListener(new NeedClassifyItemListener(this,
								data));
				// The old first-level mark is cleared before the selection resets to 0, so it does
				// not linger. For example, with position 3 selected, item 3 is unmarked and item 0
				// is marked.
				data.getList().get(data.getSelectedPosition())
						.setSelected(false);
				data.setSelectedPosition(0);
				data.getList().get(data.getSelectedPosition())
						.setSelected(true);
				// load the second level of the first category
				CoreBus.getCoreService(AskInfoRequester.class)
						.loadClassifyTwo(requestTag,
								data.getList().get(0).getIc_id());
				GridView classifyListView = (GridView) classifyPopupView
						.findViewById(com.dalnovex.zxing.R.id.gridview);
				// A fresh, empty second-level adapter is set on each reply. onAskClassifyTwoInfo
				// drops any reply that arrives while this adapter is null or the popup is not
				// showing.
				classifySubAdapter = new AskClassifyTwoAdapter(getActivity());
				classifyListView.setAdapter(classifySubAdapter);
				classifyListView
						.setOnItemClickListener(new NeedCategoryItemListener(this
								));
			} else {
				TipToast.showMessage("\u67e5\u8be2\u5206\u7c7b\u5931\u8d25~");
			}
			// Each matching reply, whether successful or not, toggles the popup once it exists.
			if (classifyPopup != null) {
				classifyPopup.toggle();
			}
		}
	}

	@SubscribeEvent(eventClass = IAskInfoClient.class)
	public void onAskClassifyTwoInfo(String tag, AskClassifyInfo data,
			MarketError err) {
		// Second-level replies are applied only while the category popup is showing and its
		// adapter exists.
		if (tag.equals(requestTag) && classifyPopup.isShowing()
				&& classifySubAdapter != null) {
			if (data != null
					&& data.getList() != null
					&& data.getList().size() > 0
					&& err == null) {
				if (classifySubAdapter != null) {
					classifySubAdapter.setItems(data.getList());
				}
			} else {
				TipToast.showMessage("\u67e5\u8be2\u4e8c\u7ea7\u5206\u7c7b\u5931\u8d25~");
				// On failure the grid is emptied, so the previous category's items are not left
				// behind.
				classifySubAdapter
						.setItems(new ArrayList<AskClassifyItem>());
			}
		}
	}

	private void showSelectPopup() {
		// The popup and its option views are built once; later calls only toggle it.
		if (selectPopup == null) {
			selectPopup = new PositionedPopup(getActivity());
			selectPopupView = LayoutInflater.from(getActivity()).inflate(
					R.layout.popup_askinfo_select_layout, null);
			sexViews = new TextView[3];
			sexViews[0] = (TextView) selectPopupView
					.findViewById(R.id.txt_sex01);
			sexViews[1] = (TextView) selectPopupView
					.findViewById(R.id.txt_sex02);
			sexViews[2] = (TextView) selectPopupView
					.findViewById(R.id.txt_sex03);
			for (int i = 0; i < sexViews.length; i++) {
				// Each listener carries its option index: 0 to 2 for sex and way, 0 to 3 for sort.
				sexViews[i].setOnClickListener(new NeedSexClickListener(this, i));
			}
			wayViews = new TextView[3];
			wayViews[0] = (TextView) selectPopupView
					.findViewById(R.id.txt_way01);
			wayViews[1] = (TextView) selectPopupView
					.findViewById(R.id.txt_way02);
			wayViews[2] = (TextView) selectPopupView
					.findViewById(R.id.txt_way03);
			for (int i = 0; i < wayViews.length; i++) {
				wayViews[i].setOnClickListener(new NeedWayClickListener(this, i));
			}
			sortViews = new TextView[4];
			sortViews[0] = (TextView) selectPopupView
					.findViewById(R.id.txt_sort01);
			sortViews[1] = (TextView) selectPopupView
					.findViewById(R.id.txt_sort02);
			sortViews[2] = (TextView) selectPopupView
					.findViewById(R.id.txt_sort03);
			sortViews[3] = (TextView) selectPopupView
					.findViewById(R.id.txt_sort04);
			for (int i = 0; i < sortViews.length; i++) {
				sortViews[i].setOnClickListener(new NeedSortClickListener(this, i));
			}
			resetButton = (Button) selectPopupView.findViewById(R.id.btn_reset);
			resetButton.setOnClickListener(new NeedResetClickListener(this));
			confirmButton = (Button) selectPopupView
					.findViewById(R.id.btn_comfit);
			confirmButton.setOnClickListener(new NeedConfirmClickListener(this));
			selectPopup.show(selectPopupView);
		}
		selectPopup.toggle();
	}
	
	/**
	 * Out-of-range or unchanged ids do nothing. Otherwise the old option's background turns white
	 * and the new one gets the green drawable; for example, moving from 0 to 2 restyles
	 * sexViews[0], then sexViews[2]. Only the index changes here, not sexValue.
	 */
	final void selectSex(int id){
		if (id >= 0 && id < sexViews.length) {
			if (selectedSex != id) {
				sexViews[selectedSex].setBackgroundColor(Color
						.rgb(255, 255, 255));
				selectedSex = id;
				sexViews[selectedSex]
						.setBackgroundResource(R.drawable.common_round_green_nomal_drawable);
			}
		}
	}
	
	/**
	 * Follows the same rule as selectSex, over the three way options.
	 */
	final void selectWay(int id){
		if (id >= 0 && id < wayViews.length) {
			if (selectedWay != id) {
				wayViews[selectedWay].setBackgroundColor(Color
						.rgb(255, 255, 255));
				selectedWay = id;
				wayViews[selectedWay]
						.setBackgroundResource(R.drawable.common_round_green_nomal_drawable);
			}
		}
	}
	
	/**
	 * Follows the same rule over the four sort options, so 3 is the highest index accepted.
	 */
	final void selectSort(int id){
		if (id >= 0 && id < sortViews.length) {
			if (selectedSort != id) {
				sortViews[selectedSort].setBackgroundColor(Color
						.rgb(255, 255, 255));
				selectedSort = id;
				sortViews[selectedSort]
						.setBackgroundResource(R.drawable.common_round_green_nomal_drawable);
			}
		}
	}
}
