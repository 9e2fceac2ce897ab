/*
 * Shows the home page of one offline store. onCreate reads the store id and last known location,
 * and onViewCreated wires list scrolling and sends one homepage request through CoreBus. The
 * answer arrives later in onOffstoreHomepageInfo, which fills the list header through
 * bindStoreInfo and turns the server's typed blocks into list rows through buildBlockItems. The
 * collect buttons send an add or a cancel request depending on isFavored, which the homepage
 * result and both collect callbacks keep up to date. Each top-bar action has a plain view and an
 * overlay view, and onClick handles both the same way.
 */
package com.dalnovex.market.offstore;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.adapter.BannerAdapter;
import com.dalnovex.market.adapter.home.MainItemAdapter;
import com.dalnovex.market.application.MarketApplication;
import com.dalnovex.market.base.BaseBannerFragment;
import com.dalnovex.market.comments.WebViewActivity;
import com.dalnovex.market.dialog.DialogManager;
import com.dalnovex.market.listener.ActionItemListener;
import com.dalnovex.market.login.LoginActivity;
import com.dalnovex.market.offstore.report.ReportOffstorePopup;
import com.dalnovex.market.search.SearchActivity;
import com.dalnovex.market.share.ShareLauncher;
import com.dalnovex.market.storeHomePage.StoreHomePageActivity;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.IntentRouter;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.market.viewpager.InfiniteBannerView;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.collect.CollectPresenter;
import com.dalnovex.marketcore.collect.ICollectClient;
import com.dalnovex.marketcore.entity.block.AdvList;
import com.dalnovex.marketcore.entity.block.BlockOffStoresModel;
import com.dalnovex.marketcore.entity.block.ClasifyOne;
import com.dalnovex.marketcore.entity.block.GoodsBlock;
import com.dalnovex.marketcore.entity.block.HomeFour;
import com.dalnovex.marketcore.entity.block.HomeOne;
import com.dalnovex.marketcore.entity.block.HomeThree;
import com.dalnovex.marketcore.entity.block.HomeTwo;
import com.dalnovex.marketcore.entity.block.MainBlock;
import com.dalnovex.marketcore.entity.block.MainBlockShowItem;
import com.dalnovex.marketcore.entity.common.ActionItem;
import com.dalnovex.marketcore.entity.common.BaseActionEntity;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.location.ILocationClient;
import com.dalnovex.marketcore.offstore.ILocalShopClient;
import com.dalnovex.marketcore.offstore.IOffstoreApi;
import com.dalnovex.marketcore.offstore.model.OffstoreBaseInfoItem;
import com.dalnovex.marketcore.offstore.model.OffstoreHomeInfoModel;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.image.PauseOnScrollListener;
import framework.widget.EndlessListScrollListener;

import java.util.ArrayList;

/**
 * Handles clicks for its own top bar and header, and receives taps on list block items through
 * ActionItemListener. refreshListView, layoutInflater, MODE_REFRESH and the status-view hooks are
 * not declared here and come from the base class.
 */
public class OffstoreHomepageFragment extends BaseBannerFragment<MainBlockShowItem, BaseActionEntity> implements View.OnClickListener, ActionItemListener {
	private static final String TAG = OffstoreHomepageFragment.class.getSimpleName();
	/**
	 * The creation time makes the tag differ between instances, so onOffstoreHomepageInfo can drop
	 * results whose tag does not match its own request.
	 */
	private final String requestTag = TAG + System.currentTimeMillis();
	Gson gson = new Gson();
	/**
	 * Stays "" when the fragment has no arguments, and that empty value is what requestHomepage
	 * then sends as store_id.
	 */
	private String storeId = "";
	private MainItemAdapter storeAdapter;
	/**
	 * Banner image list, rebuilt on every bindStoreInfo call: the avatar URL first, then one URL
	 * per gallery image.
	 */
	ArrayList<String> imageUrls = new ArrayList<String>();
	private View headerView;
	private BannerAdapter headerBannerAdapter;
	private EndlessListScrollListener scrollDispatcher;
	private DialogManager statementDialog;
	private TextView addressText;
	private TextView commentText;
	private TextView scoreText;
	private TextView nameText;
	private TextView scNameText;
	private TextView scPnameText;
	private TextView statementText;
	private LinearLayout adsContainer;
	private ImageButton phoneButton;
	private Button entryButton;
	private LinearLayout workTimeContainer;
	private TextView workTimeText;
	private LinearLayout activityContainer;
	/**
	 * Filled by createHeaderView in order star01 to star05, so index j is the (j+1)-th star.
	 */
	private ImageView[] starViews = new ImageView[5];
	RelativeLayout topBarLayout;
	private InfiniteBannerView bannerView;
	private View rootView;
	private OffstoreBaseInfoItem storeInfo;
	private ImageView backButton;
	private BDLocation city;
	private ImageView shareButton;
	private ImageView collectButton;
	ImageView backButtonOveray;
	ImageView reportButtonOverlay;
	ImageView shareButtonOverlay;
	ImageView collectButtonOverlay;
	private ReportOffstorePopup reportDialog;
	/**
	 * Holds 0 or 1. The homepage result and the collect callbacks write it, and onClick reads it
	 * to choose between adding and cancelling the collection.
	 */
	private int isFavored;
	private ImageView reportButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle b = getArguments();
		if (b != null) {
			storeId = b.getString("storeId");
		}
		// The location is read once here, and every later retry through requestHomepage reuses it
		// instead of reading a fresh one.
		city = MarketApplication.getInstance().getLastLocation();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_offstore_homepage_layout, null);
		((ViewGroup) rootView.findViewById(R.id.listviewContainer)).addView(super.onCreateView(inflater, (ViewGroup) rootView, savedInstanceState));
		// The status view wraps refresh_listview, so the showStatus calls in requestHomepage and
		// the result handler switch what covers the list.
		attachStatusView(rootView.findViewById(R.id.refresh_listview));
		// Must run after rootView is inflated, because every top-bar view is looked up inside
		// rootView.
		initTopBar();
		return rootView;
	}

	private void initTopBar() {
		topBarLayout = (RelativeLayout) rootView.findViewById(R.id.rl_top_bar2);
		// The bar background starts fully transparent, as do the backgrounds of the overlay
		// buttons set up below.
		topBarLayout.getBackground().setAlpha(0);
		backButton = (ImageView) rootView.findViewById(R.id.img_back);
		backButton.setOnClickListener(this);
		backButtonOveray = (ImageView) rootView.findViewById(R.id.img_back02);
		backButtonOveray.setOnClickListener(this);
		backButtonOveray.getBackground().setAlpha(0);
		reportButton = (ImageView) rootView.findViewById(R.id.img_report);
		reportButton.setOnClickListener(this);
		reportButtonOverlay = (ImageView) rootView.findViewById(R.id.img_report02);
		reportButtonOverlay.getBackground().setAlpha(0);
		reportButtonOverlay.setOnClickListener(this);

		shareButton = (ImageView) rootView.findViewById(R.id.img_share);
		shareButton.setOnClickListener(this);
		shareButtonOverlay = (ImageView) rootView.findViewById(R.id.img_share02);
		shareButtonOverlay.getBackground().setAlpha(0);
		shareButtonOverlay.setOnClickListener(this);

		collectButton = (ImageView) rootView.findViewById(R.id.img_collect);
		collectButton.setOnClickListener(this);
		collectButtonOverlay = (ImageView) rootView.findViewById(R.id.img_collect02);
		collectButtonOverlay.getBackground().setAlpha(0);
		collectButtonOverlay.setOnClickListener(this);
	}

	@Override
	protected String getPageName() {
		return TAG;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Scroll events go from the list to PauseOnScrollListener, then to this dispatcher, which
		// passes them to HomepageScrollListener and raises load-more through
		// HomepageRefreshListener.
		scrollDispatcher = new EndlessListScrollListener();
		scrollDispatcher.setThreshold(0);
		ListView listView = refreshListView.getRefreshableView();
		HomepageScrollListener l = new HomepageScrollListener(this, listView);
		scrollDispatcher.setScrollListener(l);
		scrollDispatcher.setOnLoadMoreListener(new HomepageRefreshListener(this));
		((ListView) refreshListView.getRefreshableView()).setOnScrollListener(new PauseOnScrollListener(ImageLoaderManager.getInstance(), false, true, scrollDispatcher));
		// Pull-to-refresh is turned off, so new content arrives only through requestHomepage.
		refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		requestHomepage();
	}

	/**
	 * Left empty because the whole page comes from the single homepage response, so base-class
	 * paging loads nothing here.
	 */
	@Override
	protected void loadData(int page, int pageSize, String channel, Class<?> clazz, String tag) {

	}

	private void requestHomepage() {
		// Changes the status view before the request; the success branch of onOffstoreHomepageInfo
		// later calls showStatus(3).
		showStatus(4);
		// Builds a query fragment. For example, storeId "12" at longitude 116.4 and latitude 39.9
		// gives "&store_id=12&lng=116.4&lat=39.9".
		String offstoreHomepageApi = "&store_id=" + storeId + "&lng=" + city.getLongitude()
				+ "&lat=" + city.getLatitude();
		// The call returns without a result; the response comes back through the bus to
		// onOffstoreHomepageInfo, carrying requestTag.
		CoreBus.getCoreService(IOffstoreApi.class).loadOffstoreHomepage(offstoreHomepageApi, requestTag);
	}


	@SubscribeEvent(eventClass = ILocalShopClient.class)
	public void onOffstoreHomepageInfo(OffstoreHomeInfoModel model, String tag, MarketError error) {
		if (requestTag.equals(tag)) {
			// Needs a model with info to bind anything. An error only shows its code and message.
			// A null model or info without an error changes nothing and leaves the status view as
			// it was.
			if (error == null && model != null && model.getInfo() != null) {
				// Any positive is_favored counts as collected and is stored as 1, which keeps
				// isFavored at 0 or 1 for onClick.
				if (model.getInfo().getIs_favored() > 0) {
					collectButton.setBackgroundResource(R.drawable.bar_collect_stypre01_select);
					collectButtonOverlay.setBackgroundResource(R.drawable.bar_collect_stypre02_select);
					isFavored = 1;
				} else {
					collectButton.setBackgroundResource(R.drawable.bar_collect_stypre01);
					collectButtonOverlay.setBackgroundResource(R.drawable.bar_collect_stypre02);
					isFavored = 0;
				}
				// Binds the header before the list refresh, passing the response's path so that
				// relative image names become full URLs.
				bindStoreInfo(model.getInfo(), model.getPath());
				// MODE_REFRESH replaces the list content with the rows built from this response.
				updateData(MODE_REFRESH, buildBlockItems(model.getBlocks()), false, true);
				showStatus(3);
			} else if (error != null) {
				TipToast.showMessage("error:" + error.getCode() + "  |msg:" + error.getMessage());
			}
		}

	}

	/**
	 * Maps each block that has a non-null type to list rows. The recognised types each give one
	 * row, "offstores" gives one row per store, and any other type gives none. For example, blocks
	 * home1, an unknown type and an offstores block with three stores give four rows.
	 */
	private ArrayList<MainBlockShowItem> buildBlockItems(ArrayList<MainBlock> mainItems) {

		ArrayList<MainBlockShowItem> mainBlockShowItems = new ArrayList<MainBlockShowItem>();
		for (int i = 0; i < mainItems.size(); i++) {
			// Blocks without a type are skipped entirely, and no row is created for them.
			if (mainItems.get(i).getType() != null) {
				MainBlockShowItem blockItem = new MainBlockShowItem();
				blockItem.setType(mainItems.get(i).getType());

				if (mainItems.get(i).getType() != null && "adv_list".equals(mainItems.get(i).getType())) {
					blockItem.setAdvList(gson.fromJson(mainItems.get(i).getData(), AdvList.class));
					mainBlockShowItems.add(blockItem);
				}

				if (mainItems.get(i).getType() != null && "clasify1".equals(mainItems.get(i).getType())) {
					blockItem.setClasifyOne(gson.fromJson(mainItems.get(i).getData(), ClasifyOne.class));
					mainBlockShowItems.add(blockItem);
				}

				if (mainItems.get(i).getType() != null && "home1".equals(mainItems.get(i).getType())) {
					blockItem.setHomeOne(gson.fromJson(mainItems.get(i).getData(), HomeOne.class));
					mainBlockShowItems.add(blockItem);
				}

				if (mainItems.get(i).getType() != null && "home2".equals(mainItems.get(i).getType())) {
					blockItem.setHomeTwo(gson.fromJson(mainItems.get(i).getData(), HomeTwo.class));
					mainBlockShowItems.add(blockItem);
				}

				if (mainItems.get(i).getType() != null && "home3".equals(mainItems.get(i).getType())) {
					blockItem.setHomeThree(gson.fromJson(mainItems.get(i).getData(), HomeThree.class));
					mainBlockShowItems.add(blockItem);
				}

				if (mainItems.get(i).getType() != null && "home4".equals(mainItems.get(i).getType())) {
					blockItem.setHomeFour(gson.fromJson(mainItems.get(i).getData(), HomeFour.class));
					mainBlockShowItems.add(blockItem);
				}

				// "goods" and "goods_ex" both parse as GoodsBlock; the row keeps the original type
				// string, so the adapter can still tell the two apart.
				if (mainItems.get(i).getType() != null && "goods".equals(mainItems.get(i).getType())) {
					blockItem.setGoodsBlock(gson.fromJson(mainItems.get(i).getData(), GoodsBlock.class));
					mainBlockShowItems.add(blockItem);
				}

				if (mainItems.get(i).getType() != null && "goods_ex".equals(mainItems.get(i).getType())) {
					blockItem.setGoodsBlock(gson.fromJson(mainItems.get(i).getData(), GoodsBlock.class));
					mainBlockShowItems.add(blockItem);
				}

				if (mainItems.get(i).getType() != null && "offstores".equals(mainItems.get(i).getType())) {
					BlockOffStoresModel offStoreitem = gson.fromJson(mainItems.get(i).getData(), BlockOffStoresModel.class);
					// The offstores block is split so that each store becomes its own row, each
					// carrying the block's type.
					for (int j = 0; j < offStoreitem.getData().size(); j++) {
						MainBlockShowItem storeBlockItem = new MainBlockShowItem();
						storeBlockItem.setType(mainItems.get(i).getType());
						// Rewrites the parsed store's avatar in place as path plus name. For
						// example, path "/p/" and avatar "a.jpg" give "/p/a.jpg".
						offStoreitem.getData().get(j).setAvatar(offStoreitem.getPath() + offStoreitem.getData().get(j).getAvatar());
						storeBlockItem.setOffStoreItem(offStoreitem.getData().get(j));
						mainBlockShowItems.add(storeBlockItem);
					}
				}
			}
		}
		return mainBlockShowItems;
	}

	@SubscribeEvent(eventClass = ICollectClient.class)
	public void onCollectStoreResult(BaseMsgEntity entity, MarketError error) {

		// A "202" error code opens login. Success marks the store as collected and swaps both
		// collect icons. Other failures show the entity's message only when an entity came back.
		if (error != null && "202".equals(error.getCode())) {
			LoginActivity.start(getActivity());
		} else if (error == null && entity != null && entity.getCode() == 0) {
			collectButton.setBackgroundResource(R.drawable.bar_collect_stypre01_select);
			collectButtonOverlay.setBackgroundResource(R.drawable.bar_collect_stypre02_select);
			isFavored = 1;
		} else if (entity != null) {
			TipToast.showMessage(entity.getMessage());
		}

	}

	@SubscribeEvent(eventClass = ICollectClient.class)
	public void onCancelCollectResult(BaseMsgEntity entity, MarketError error) {

		// A "202" error shows a fixed toast instead of opening login. Success clears the collected
		// state. Other failures are ignored.
		if (error != null && "202".equals(error.getCode())) {
			TipToast.showMessage("请先登录");
		} else if (error == null && entity != null && entity.getCode() == 0) {
			collectButton.setBackgroundResource(R.drawable.bar_collect_stypre01);
			collectButtonOverlay.setBackgroundResource(R.drawable.bar_collect_stypre02);
			isFavored = 0;
		}

	}

	@Override
	protected void onStatusShown() {
		// Each time the base class invokes this hook, the homepage is requested again with the
		// same store id and location.
		requestHomepage();
	}

	@Override
	protected boolean shouldAttachStatusView() {
		return true;
	}

	@Override
	protected BaseListAdapter<MainBlockShowItem> createAdapter() {

		storeAdapter = new MainItemAdapter(getActivity());
		// Registering this fragment means taps inside block rows reach onActionItemSelected.
		storeAdapter.setListener(this);
		return storeAdapter;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// The report, share and collect buttons show, and read storeInfo, only once bindStoreInfo
		// has set it; the back buttons show from the start.
		switch (v.getId()) {
			case R.id.img_back:
				getActivity().finish();
				break;
			case R.id.img_back02:
				getActivity().finish();
				break;
			case R.id.img_report:
				// The report popup is built with the first id it receives and then reused; see
				// showReportDialog.
				showReportDialog(String.valueOf(storeInfo.getId()));
				break;
			case R.id.img_report02:
				showReportDialog(String.valueOf(storeInfo.getId()));
				break;
			case R.id.txt_statement:
				// A new dialog is created on each tap to show a fixed statement message with no
				// callback.
				statementDialog = new DialogManager(getActivity());
				statementDialog.showOkDialog("该门店信息为平台会员录入，如若侵犯相关权益，请联系客服解决", null);
				break;
			case R.id.img_share:
				// The share title is the store name. The text joins name, a space, area, address
				// and a fixed suffix. The image is the avatar URL that bindStoreInfo already
				// prefixed with the path, and the link carries the store id.
				ShareLauncher.show(getActivity(), getActivity().getSupportFragmentManager(), false,
						storeInfo.getName(), storeInfo.getName() + " " + storeInfo.getArea_info() + storeInfo.getAddress() + "-示例商城", storeInfo.getAvatar().getImg(),
						"http://wap.shop.example/tmpl/offstore/offstore_details.html?id=" + storeInfo.getId() + "");
				break;
			case R.id.img_share02:
				ShareLauncher.show(getActivity(), getActivity().getSupportFragmentManager(), false,
						storeInfo.getName(), storeInfo.getName() + " " + storeInfo.getArea_info() + storeInfo.getAddress() + "-示例商城", storeInfo.getAvatar().getImg(),
						"http://wap.shop.example/tmpl/offstore/offstore_details.html?id=" + storeInfo.getId() + "");
				break;
			case R.id.img_collect:
				// Collect requests use storeId from the arguments, not storeInfo's id. The result
				// arrives in onCollectStoreResult or onCancelCollectResult.
				if (isFavored == 0) {
					CoreBus.getCoreService(CollectPresenter.class).addCollectOffstore(storeId);
				} else {
					CoreBus.getCoreService(CollectPresenter.class).cancelCollectOffstore(storeId);
				}
				break;
			case R.id.img_collect02:
				if (isFavored == 0) {
					CoreBus.getCoreService(CollectPresenter.class).addCollectOffstore(storeId);
				} else {
					CoreBus.getCoreService(CollectPresenter.class).cancelCollectOffstore(storeId);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onItemClick(View view, ListAdapter parent, int position) {

	}

	@Override
	protected View createHeaderView() {
		headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_offstore_homepage_header_info, null);
		bannerView = (InfiniteBannerView) headerView.findViewById(R.id.banner_list);
		// One banner page is built per entry of imageUrls once bindStoreInfo sets them.
		headerBannerAdapter = new BannerAdapter(getContext(), 1.2f);
		bannerView.setListAdapter(headerBannerAdapter);
		// Banner taps go to BannerItemClickListener, which holds a reference to this fragment.
		bannerView.setOnItemClickListener(new BannerItemClickListener(this));
		nameText = (TextView) headerView.findViewById(R.id.txt_name);
		scNameText = (TextView) headerView.findViewById(R.id.txt_sc_name);
		scPnameText = (TextView) headerView.findViewById(R.id.txt_sc_p_name);
		statementText = (TextView) headerView.findViewById(R.id.txt_statement);
		statementText.setOnClickListener(this);
		entryButton = (Button) headerView.findViewById(R.id.btn_entry_store);
		adsContainer = (LinearLayout) headerView.findViewById(R.id.ll_ads_container);
		addressText = (TextView) headerView.findViewById(R.id.txt_address);
		phoneButton = (ImageButton) headerView.findViewById(R.id.img_phone);
		starViews[0] = (ImageView) headerView.findViewById(R.id.img_star01);
		starViews[1] = (ImageView) headerView.findViewById(R.id.img_star02);
		starViews[2] = (ImageView) headerView.findViewById(R.id.img_star03);
		starViews[3] = (ImageView) headerView.findViewById(R.id.img_star04);
		starViews[4] = (ImageView) headerView.findViewById(R.id.img_star05);
		workTimeContainer = (LinearLayout) headerView.findViewById(R.id.ll_work_time_container);
		scoreText = (TextView) headerView.findViewById(R.id.mark);
		commentText = (TextView) headerView.findViewById(R.id.txt_comment);
		workTimeText = (TextView) headerView.findViewById(R.id.txt_work_time);
		activityContainer = (LinearLayout) headerView.findViewById(R.id.ll_act_container);

		return headerView;
	}

	private void bindStoreInfo(OffstoreBaseInfoItem item, String path) {
		if (item != null) {
			// Both top-bar containers appear only once store info has been bound.
			rootView.findViewById(R.id.ll_bar_container01).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.ll_bar_container02).setVisibility(View.VISIBLE);
			storeInfo = item;
			// The avatar URL is rewritten in place, so storeInfo, and through it the share action,
			// uses the full URL from here on.
			storeInfo.getAvatar().setImg(path + item.getAvatar().getImg());
			// Cleared before refilling so the banner holds only this store's images. For example,
			// an avatar and two gallery images give three pages.
			imageUrls.clear();
			imageUrls.add(item.getAvatar().getImg());
			for (int i3 = 0; i3 < item.getImages().size(); i3++) {
				imageUrls.add(path + item.getImages().get(i3).getFile_name());
			}
			headerBannerAdapter.setItems(imageUrls);
			// Empty fields leave the view's existing text unchanged rather than clearing it.
			if (!TextUtils.isEmpty(item.getName())) {
				nameText.setText(item.getName());
			}

			if (!TextUtils.isEmpty(item.getSc_name())) {
				scNameText.setText(item.getSc_name());
			}

			if (!TextUtils.isEmpty(item.getSc_pname())) {
				scPnameText.setText(item.getSc_pname());
			}

			if (!TextUtils.isEmpty(item.getArea_info())) {
				// Joins area, address and floor, then adds the fixed floor suffix, and appends the
				// door only when present. For example, area "A", address "B", floor "3" and door
				// "12" give A, B, 3, the suffix, then 12.
				String address = item.getArea_info() + item.getAddress() + item.getLocate_floor() + "楼";
				if (!TextUtils.isEmpty(item.getLocate_door())) {
					address += item.getLocate_door();
				}
				addressText.setText(address);
			}
			// With a contact phone, the active call icon starts PhoneCallClickListener for this
			// item. Without one, a different icon and PhoneClickListener are used.
			if (!TextUtils.isEmpty(item.getContacts_phone())) {
				phoneButton.setImageResource(R.drawable.btn_call_style01);
				phoneButton.setOnClickListener(new PhoneCallClickListener(this, item));
			} else {
				phoneButton.setImageResource(R.drawable.btn_call_style02);
				phoneButton.setOnClickListener(new PhoneClickListener(this));
			}
			// Navigation is wired only when both latitude and longitude are above zero; otherwise
			// the address area gets no click listener from here.
			if ((item.getLat() > 0) && (item.getLng() > 0)) {
				adsContainer.setOnClickListener(new NaviItemClickListener(this, item));
			}

			// Promotions stay hidden unless the store has a linked online store and at least one
			// promotion.
			activityContainer.setVisibility(View.GONE);
			// store_id must parse as a decimal integer, since Integer.parseInt throws on anything
			// else. A value above zero shows the entry button, score, work time and promotions;
			// zero or below shows the statement text instead.
			if ((Integer.parseInt(item.getStore_id()) > 0)) {

				entryButton.setVisibility(View.VISIBLE);
				headerView.findViewById(R.id.txt_statement).setVisibility(View.GONE);
				headerView.findViewById(R.id.ll_mark_container).setVisibility(View.VISIBLE);
				headerView.findViewById(R.id.ll_work_time_container).setVisibility(View.GONE);
				workTimeContainer.setVisibility(View.VISIBLE);
				headerView.findViewById(R.id.line_01).setVisibility(View.VISIBLE);
				workTimeContainer.setOnClickListener(new DetailItemClickListener(this, item));
				if ((!TextUtils.isEmpty(item.getWorktime_str()))) {
					workTimeText.setText(item.getWorktime_str());
				}

				// For score 3.5, positions 1 to 3 satisfy j+1 <= 3.5 and are full. Position 4 is
				// first set empty, then 3.5-3 = 0.5 lies between 0 and 1, so it becomes half.
				// Position 5 stays empty. A negative score skips the stars and score text.
				if ((item.getScore() >= 0)) {
					double score = item.getScore();
					scoreText.setText(item.getScore() + "分");
					// full, empty or half star for each of the five positions
					for (int j = 0; j < starViews.length; j++) {
						if (j + 1 <= score) {
							starViews[j].setImageResource(R.drawable.icon_star_posi);
						} else {
							starViews[j].setImageResource(R.drawable.icon_star_nega);
						}
						if ((score - j) > 0 && score - j < 1) {
							starViews[j].setImageResource(R.drawable.icon_star_half);
						}
					}
				}
				if ((!TextUtils.isEmpty(item.getComment()))) {
					commentText.setText(item.getComment() + "人评价");
				}
				if ((item.getPromote() != null && item.getPromote().getList().size() > 0)) {
					activityContainer.setVisibility(View.VISIBLE);
					// Old promotion rows are removed first so that rebinding does not repeat them.
					// Each icon URL is the promote path plus the icon name.
					activityContainer.removeAllViews();
					for (int i2 = 0; i2 < item.getPromote().getList().size(); i2++) {
						View actView = layoutInflater.inflate(R.layout.item_offstore_detail_promote_info, null);
						ImageView promoteIcon = (ImageView) actView.findViewById(R.id.img_promote_icon);
						ImageLoaderManager.getInstance().displayImage(item.getPromote().getPath() + item.getPromote().getList().get(i2).getIcon(), promoteIcon);
						TextView promoteText = (TextView) actView.findViewById(R.id.img_promote_des);
						promoteText.setText(item.getPromote().getList().get(i2).getName());
						activityContainer.addView(actView);
					}
				}
				// The entry button gets a listener only in this branch; the other branch hides it.
				entryButton.setOnClickListener(new StoreClickListener(this, item));
			} else {
				entryButton.setVisibility(View.GONE);
				headerView.findViewById(R.id.txt_statement).setVisibility(View.VISIBLE);
				headerView.findViewById(R.id.ll_mark_container).setVisibility(View.GONE);
				workTimeContainer.setVisibility(View.GONE);
				headerView.findViewById(R.id.line_01).setVisibility(View.GONE);
			}
		}
	}

	public void showReportDialog(String id) {
		// The popup is created once with the first id and reused on later calls, so later ids are
		// not passed to it.
		if (reportDialog == null) {
			reportDialog = new ReportOffstorePopup(getActivity(), id);
		}
		reportDialog.show();
	}

	@SubscribeEvent(eventClass = ILocationClient.class)
	public void onReportOffstore(BaseMsgEntity entity, MarketError error) {

		// A "202" code opens login, and the checks below still run, so an entity that came back
		// with it also shows its message.
		if (error != null && "202".equals(error.getCode())) {
			LoginActivity.start(getActivity());
		}
		// Success and failure both show the entity's message; nothing is shown without an entity.
		if (entity != null && entity.getCode() == 0) {
			TipToast.showMessage(entity.getMessage());

		} else if (entity != null) {
			TipToast.showMessage(entity.getMessage());
		}
	}


	@Override
	public void onActionItemSelected(ActionItem actionItem) {
		// Routing needs a type and non-empty data. url opens a web view, goods opens the detail
		// page with 0, stores opens the store home, keyword searches with 2, and offstores opens
		// the detail page with 1. special, circle, theme, article and unknown types do nothing.
		if ((actionItem.getType() != null && actionItem.getData() != null && !TextUtils.isEmpty(actionItem.getData()))) {
			if ("url".equals(actionItem.getType())) {
				WebViewActivity.start(getActivity(), actionItem.getData());
			} else if ("goods".equals(actionItem.getType())) {
				IntentRouter.openDetailPage(getActivity(), 0, actionItem.getData());
			} else if ("stores".equals(actionItem.getType())) {
				StoreHomePageActivity.start(getActivity(), actionItem.getData());
			} else if ("special".equals(actionItem.getType())) {
			} else if ("keyword".equals(actionItem.getType())) {
				SearchActivity.startWithKeyword(getActivity(), 2, actionItem.getData());
			} else if ("circle".equals(actionItem.getType())) {
			} else if ("theme".equals(actionItem.getType())) {
			} else if ("article".equals(actionItem.getType())) {
			} else if ("offstores".equals(actionItem.getType())) {
				IntentRouter.openDetailPage(getActivity(), 1, actionItem.getData());
			}
		}
	}

}
