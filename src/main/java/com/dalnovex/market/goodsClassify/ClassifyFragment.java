/*
 * Shows goods two per row under a header, with a left drawer that lists categories. Requests go to
 * the ClassifyPresenter service obtained from CoreBus, and results come back through the
 * @SubscribeEvent methods, which pair the goods into ClassifyItem rows and pass them to updateData
 * with MODE_REFRESH. Choosing a drawer category stores its id in selectedClassifyId, renames the
 * header and loads that category. Pull-to-refresh and status reloads then request that category,
 * or recommendations while no category has been chosen. PagingCallback gates paging by reading
 * hasMoreGoods.
 */
package com.dalnovex.market.goodsClassify;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.adapter.ClassifyAdapter;
import com.dalnovex.market.application.MarketApplication;
import com.dalnovex.market.base.BaseBannerFragment;
import com.dalnovex.market.fragment.classify.ClassifyMenuAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.classsify.ClassifyClient;
import com.dalnovex.marketcore.classsify.ClassifyPresenter;
import com.dalnovex.marketcore.classsify.model.ClassifyItem;
import com.dalnovex.marketcore.classsify.model.ClassifyMenuModel;
import com.dalnovex.marketcore.classsify.model.ClassifyModel;
import com.dalnovex.marketcore.entity.common.BaseActionEntity;
import com.dalnovex.marketcore.location.ILocationClient;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.image.PauseOnScrollListener;
import framework.log.Logger;
import framework.widget.EndlessListScrollListener;

import java.util.ArrayList;

public class ClassifyFragment extends BaseBannerFragment<ClassifyItem, BaseActionEntity> implements ClassifyMenuAdapter.CategorySelectedListener {
	protected static final String TAG = ClassifyFragment.class.getSimpleName();

	/**
	 * Read from the "fragment_index" argument; it stays 0 when there are no arguments, as when the
	 * fragment is started through ClassifyActivity.start.
	 */
	private int fragmentIndex;

	private View rootView;

	/**
	 * Reset to 1 by every load path that starts from the first page.
	 */
	private int currentPage = 1;
	private int pageSize = 30;


	@Override
	protected String getPageName() {
		return TAG;
	}	
 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arg = getArguments();
		if(arg!=null){
			fragmentIndex=arg.getInt("fragment_index");
		}
		Logger.debug(TAG, "index = " +  fragmentIndex);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_classify_layout, container, false);
		
		ViewGroup baseContent=(ViewGroup)rootView.findViewById(R.id.container);
		// The list built by BaseBannerFragment is nested inside this layout's container, so the
		// fragment's root holds both the drawer and the base list.
		baseContent.addView(super.onCreateView(inflater, container, savedInstanceState));

		initViews(rootView);

		return rootView;
	}

	/**
	 * Needs the inflated root. Registering this fragment as the adapter's listener is what routes
	 * grid-cell taps to onCategorySelected.
	 */
	private void initViews(View rootView) {
		drawerLayout = (DrawerLayout) rootView.findViewById(R.id.drawerLayou);
		menuButton = (ImageButton) rootView.findViewById(R.id.btn_left);
		menuButton.setOnClickListener(new DrawerClickListener(this));
		menuListView = (ListView) rootView.findViewById(R.id.menu_listview);
		menuAdapter = new ClassifyMenuAdapter(getActivity());
		menuListView.setAdapter(menuAdapter);

		menuAdapter.setCategoryListener(this);
	}


	private EndlessListScrollListener scrollListener;

	private ClassifyAdapter classifyAdapter;

	private ImageButton menuButton;
	private ListView menuListView;

	/**
	 * Package-private because DrawerClickListener opens it.
	 */
	DrawerLayout drawerLayout;

	private ClassifyMenuAdapter menuAdapter;



	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		scrollListener=new EndlessListScrollListener();
		scrollListener.setThreshold(2);
		// PagingCallback decides whether a load-more may start, reading hasMoreGoods and network
		// state.
		scrollListener.setOnLoadMoreListener(new PagingCallback(this));
		((ListView) refreshListView.getRefreshableView()).setOnScrollListener(new PauseOnScrollListener(ImageLoaderManager.getInstance(), false, true, scrollListener));

		// These calls only send requests; the location, the recommendations and the menu arrive
		// later through their event methods, in no fixed order.
		refreshAppData();
		loadFirstPage();
		loadClassifyMenu();
	}

	/**
	 * Called only from onViewCreated, before any category can be chosen, so it always requests
	 * recommendations.
	 */
	private void loadFirstPage() {
		showStatus(4);
		currentPage = 1;
		CoreBus.getCoreService(ClassifyPresenter.class).loadRecommendGoods();
	}

	/**
	 * Unlike onStatusShown, a refresh also re-requests the menu, so the drawer contents update
	 * along with the list.
	 */
	@Override
	protected void onRefresh() {
		currentPage = 1;
		if(selectedClassifyId == null)
			CoreBus.getCoreService(ClassifyPresenter.class).loadRecommendGoods();
		else CoreBus.getCoreService(ClassifyPresenter.class).loadGoodsByClassify(selectedClassifyId);

		loadClassifyMenu();
	}

	@Override
	protected boolean isLoadMoreEnabled() {
		return true;
	}

	@Override
	protected void onStatusShown() {
		// A reload requests recommendations, or the selected category when one is selected.
		// selectedClassifyId keeps its value, so a later refresh requests that category again.
		showStatus(4);
		currentPage = 1;
		if(selectedClassifyId == null)
			CoreBus.getCoreService(ClassifyPresenter.class).loadRecommendGoods();
		else CoreBus.getCoreService(ClassifyPresenter.class).loadGoodsByClassify(selectedClassifyId);
	}



	/**
	 * Pairs goods into rows: 5 goods give i = 0, 2, 4 and so three rows, the last holding only a
	 * left item. An empty list gives no rows but still shows status 3. Status 2 is shown only for
	 * an error with a null model, and status 1 for any other failure, such as a missing goods
	 * list.
	 */
	@SubscribeEvent(eventClass = ClassifyClient.class)
	public void onClassifyFrist(ClassifyModel model, MarketError marketError){
		if(marketError == null && model != null && model.getGoods_list() != null){

			ArrayList<ClassifyModel.GoodsItem> goodsList = model.getGoods_list();

			//组装每行的两个商品
			ArrayList<ClassifyItem> goodsItems = new ArrayList<ClassifyItem>();
			for(int i = 0; i < goodsList.size(); i = i + 2){
				ClassifyItem item = new ClassifyItem();
				item.setLeftGoodItem(goodsList.get(i));
				if(i+1 < goodsList.size())
					item.setRightGoodsItem(goodsList.get(i+1));
				goodsItems.add(item);
			}

			this.updateData(MODE_REFRESH, goodsItems, hasMoreGoods, true);
			Logger.debug(TAG,  "" + goodsItems.size());

			showStatus(3);
		}else if(marketError != null && model == null){
			showStatus(2);
		}else{
			showStatus(1);
		}

		// Reached on every outcome, success or failure.
		refreshListView.j();
	}

	/**
	 * Package-private for PagingCallback; it is false until assigned.
	 */
	boolean hasMoreGoods;

	private void loadClassifyMenu() {
		CoreBus.getCoreService(ClassifyPresenter.class).loadMenu();
	}

	/**
	 * On failure nothing changes, so the drawer keeps its previous items.
	 */
	@SubscribeEvent(eventClass = ClassifyClient.class)
	public void onClassifyMenu(ClassifyMenuModel model, MarketError error){
		if(error == null && model != null && model.getClass_list() != null){
			ArrayList<ClassifyMenuModel.FristClassifyData> classify_list = model.getClass_list();
			for(int i = 0; i < classify_list.size(); i ++){
				Logger.debug(TAG, classify_list.get(i).getGc_name());
			}
			menuAdapter.setItems(classify_list);
		}
	}


	private void loadGoodsByClassify(String classifyId){
		showStatus(4);
		CoreBus.getCoreService(ClassifyPresenter.class).loadGoodsByClassify(classifyId);
	}


	/**
	 * Uses the same pairing and status rules as onClassifyFrist, except that an empty result shows
	 * status 1 instead of 3.
	 */
	@SubscribeEvent(eventClass = ClassifyClient.class)
	public void onGoodsByClassify(ClassifyModel model, MarketError error){
		if(error == null && model != null && model.getGoods_list() != null){
			ArrayList<ClassifyModel.GoodsItem> goodsList = model.getGoods_list();

			//组装每行的两个商品
			ArrayList<ClassifyItem> goodsItems = new ArrayList<ClassifyItem>();
			for(int i = 0; i < goodsList.size(); i = i + 2){
				ClassifyItem item = new ClassifyItem();
				item.setLeftGoodItem(goodsList.get(i));
				if(i+1 < goodsList.size())
					item.setRightGoodsItem(goodsList.get(i+1));
				goodsItems.add(item);
			}

			this.updateData(MODE_REFRESH, goodsItems, hasMoreGoods, true);
			// An empty category result shows status 1 and returns early, completing the refresh
			// before returning.
			if(goodsItems.size() == 0){
				showStatus(1);
				refreshListView.j();
				return;
			}
			showStatus(3);
		}else if(error != null && model == null){
			showStatus(2);
		}else{
			showStatus(1);
		}

		refreshListView.j();
	}


	@Override
	protected void loadData(int pageIndex, int pageSize, String parameter,
			Class<?> parser, String url) {

	}



	@SubscribeEvent(eventClass = ILocationClient.class)
	public void onGetLocationInfo(BDLocation info) {
	}

	/**
	 * Only asks the application for its last location; the returned value is not used here.
	 */
	private void refreshAppData(){
		//第一次创建的时候获取定位
		MarketApplication.getInstance().getLastLocation();
	}


	/**
	 * Keeps a reference in classifyAdapter as well as returning it to the base class.
	 */
	@Override
	protected BaseListAdapter<ClassifyItem> createAdapter() {
		classifyAdapter = new ClassifyAdapter(getActivity());
		return classifyAdapter;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Runs when a second-level cell in the drawer is tapped. It sends the request first, then
	 * records the id for later refreshes, shows the trimmed name in the header and closes the
	 * drawer.
	 */
	@Override
	public void onCategorySelected(String categoryId, String categoryName) {
		//load
		loadGoodsByClassify(categoryId);
		selectedClassifyId = categoryId;
		// A null categoryName is shown as empty text.
		headerView.setText(categoryName == null ? "" : categoryName.trim());
		drawerLayout.closeDrawers();
	}

	/**
	 * Null until a category is chosen; nothing in this class sets it back to null.
	 */
	private String selectedClassifyId;
	TextView headerView;
	/**
	 * The header is kept in a field so that onCategorySelected can replace its initial text with
	 * the chosen category name. The padding is in pixels and the text size is in sp.
	 */
	@Override
	protected View createHeaderView() {
		headerView = new TextView(getContext());
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT);
		headerView.setLayoutParams(layoutParams);
		headerView.setPadding(20, 15, 20, 10);
		headerView.setText("猜你喜欢");
		headerView.setGravity(Gravity.CENTER_VERTICAL);
		headerView.setTextSize(14f);
		headerView.setTextColor(Color.rgb(51, 51, 51));
		headerView.setOnClickListener(null);
		return headerView;
	}

	@Override
	public void onItemClick(View headerView, ListAdapter adapter, int position) {

	}
}
