/*
 * Top part of the ask-info screen: a toolbar with a category popup, a filter popup, an add popup
 * and a list/map switch over a container that hosts an IOfferListFragment or IOfferMapFragment
 * child. onClick dispatches taps from the toolbar and the add popup. Category data is requested
 * through AskInfoRequester and comes back via the bus handlers onAskClassifyOneInfo and
 * onAskClassifyTwoInfo, which both check requestTag. Each popup is built on first use and then
 * reused. Listener classes call selectSex, selectWay and selectSort with an option index, and
 * these move the green highlight inside the filter popup.
 */
package com.dalnovex.market.askInfo;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnovex.market.askInfo.add.IAddNeedActivity;
import com.dalnovex.market.askInfo.add.IAddOfferActivity;
import com.dalnovex.market.askInfo.adapter.AskClassifyOneAdapter;
import com.dalnovex.market.askInfo.adapter.AskClassifyTwoAdapter;
import com.dalnovex.market.askInfo.issue.MyIssueActivity;
import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.login.LoginActivity;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.market.popup.PositionedPopup;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.askInfo.AskInfoRequester;
import com.dalnovex.marketcore.askInfo.IAskInfoClient;
import com.dalnovex.marketcore.askInfo.model.AskClassifyInfo;
import com.dalnovex.marketcore.askInfo.model.AskClassifyItem;
import com.dalnovex.marketcore.login.LoginService;

import framework.http.MarketError;

import java.util.ArrayList;

/**
 * 询价头部分类
 * 
 */
public class IOfferFragment extends BaseEmptyFragment implements View.OnClickListener {
	protected static final String TAG = IOfferFragment.class.getSimpleName();
	private View rootView;
	private Button addButton;
	private ImageView switchImage;
	private FrameLayout addOfferLayout;
	private FrameLayout addRecordLayout;
	private FrameLayout addNeedLayout;
	private PositionedPopup addPopup;
	private View addPopupView;

	private LinearLayout classifyLayout;
	private LinearLayout selectLayout;
	private Button confirmButton;
	private Button resetButton;
	private View classifyPopupView;
	private View selectPopupView;
	PositionedPopup classifyPopup;
	PositionedPopup selectPopup;

	TextView classifyText;
	TextView selectText;

	ImageView classifyArrow;
	ImageView selectArrow;

	/** 流水号 */
	String requestTag = TAG + System.currentTimeMillis();

	/**
	 * First-level categories from the first successful reply, with a "全部" entry inserted in front
	 * once; when it is non-null, a category tap reuses it instead of requesting again.
	 */
	private AskClassifyInfo classifyInfo;

	com.dalnovex.market.askInfo.adapter.AskClassifyOneAdapter classifyAdapter;
	private com.dalnovex.market.askInfo.adapter.AskClassifyTwoAdapter childClassifyAdapter;

	String classifyName, classifyId;
	/**
	 * Child fragments are looked up by these tags, so children restored by the fragment manager
	 * are reused rather than added twice.
	 */
	public final String listFragmentTag = "ask_info_i_offer_list_fragment";
	public final String mapFragmentTag = "ask_info_i_offer_map_fragment";
	Fragment listFragment, mapFragment;
	private final int TAB_LIST = 0, TAB_MAP = 1;
	/**
	 * Starts on the list tab; onCreateView shows it right away.
	 */
	private int currentTab = TAB_LIST;// TAB_MAP/ TAB_LIST
	/**
	 * Created in showSelectPopup, so selectSex, selectWay and selectSort need that popup to have
	 * been built first.
	 */
	TextView[] sexViews, wayViews, sortViews;
	/**
	 * Each starts at option 0; the select methods only repaint when the index really changes.
	 */
	int sexIndex = 0, wayIndex = 0, sortIndex = 0;

	@Override
	protected String getPageName() {
		return TAG;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated against the container without attaching, so the fragment manager attaches it.
		rootView = inflater.inflate(R.layout.fragment_ask_info_i_offer_layout, container, false);
		// initToolbar must run before switchTab, which changes addButton's visibility.
		initToolbar();
		switchTab(currentTab);
		return rootView;
	}

	private void initToolbar() {
		switchImage = (ImageView) rootView.findViewById(R.id.img_right);
		switchImage.setOnClickListener(this);
		classifyLayout = (LinearLayout) rootView.findViewById(R.id.ll_classify);
		classifyLayout.setOnClickListener(this);
		selectLayout = (LinearLayout)rootView.findViewById(R.id.ll_select);
		selectLayout.setOnClickListener(this);
		classifyText = (TextView) rootView.findViewById(R.id.txt_classify);
		selectText = (TextView) rootView.findViewById(R.id.txt_select);
		classifyArrow = (ImageView) rootView.findViewById(R.id.img_classify);
		selectArrow = (ImageView) rootView.findViewById(R.id.img_select);
		addButton = (Button) rootView.findViewById(R.id.btn_add);
		addButton.setOnClickListener(this);

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add:
			// A logged-out user is sent to login with a toast, and the add popup is not shown.
			if (!CoreBus.getCoreService(LoginService.class).isLoggedIn()) {
				// 去登录
				LoginActivity.start(getActivity());
				TipToast.showMessage("请先登录！");
				return;
			}
			showAddPopup();
			break;
		case R.id.ll_classify:
			if (classifyInfo == null) {
				CoreBus.getCoreService(AskInfoRequester.class).loadClassifyOne(requestTag);
			} else {
				// The cached data is passed through the reply handler with a null error, so the
				// popup is filled and shown exactly as on a fresh reply.
				onAskClassifyOneInfo(requestTag, classifyInfo, null);
			}
			break;
		case R.id.ll_select:
			showSelectPopup();
			break;
		case R.id.img_right:
			// Toggles the tab; the icon then shows the mode the next tap switches to.
			if (currentTab == TAB_LIST) {
				currentTab = TAB_MAP;
				switchImage.setImageResource(R.drawable.local_shop_list_show);
			} else {
				currentTab = TAB_LIST;
				switchImage.setImageResource(R.drawable.local_shop_map_show);
			}
			switchTab(currentTab);
			break;
		case R.id.fl_add_offer:
			IAddOfferActivity.start(getActivity());
			// The activity is started first, then the popup is closed.
			addPopup.dismiss();
			break;
		case R.id.fl_add_record:
			MyIssueActivity.start(getActivity());
			addPopup.dismiss();
			break;
		case R.id.fl_add_need:
			IAddNeedActivity.start(getActivity());
			addPopup.dismiss();
			break;
		default:
			break;
		}

	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void switchTab(int tab) {
		//开启事务
		FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
		// Finds existing children by tag when the fields are still null, e.g. after the fragment
		// is recreated.
		if (listFragment == null) listFragment = getChildFragmentManager().findFragmentByTag(listFragmentTag);
		if (mapFragment == null) mapFragment = getChildFragmentManager().findFragmentByTag(mapFragmentTag);
		switch (tab) {
		case TAB_LIST:
			if (listFragment == null) {
				listFragment = new IOfferListFragment();
				// Each child is added only once; after that, switching only shows one child and
				// hides the other.
				fragmentTransaction.add(R.id.i_offer_container, listFragment, listFragmentTag);
			}
			fragmentTransaction.show(listFragment);
			if (mapFragment != null) fragmentTransaction.hide(mapFragment);
			// The add button is visible only on the list tab.
			addButton.setVisibility(View.VISIBLE);
			// Allows a commit after state was saved instead of throwing.
			fragmentTransaction.commitAllowingStateLoss();
			break;
		case TAB_MAP:
			if (mapFragment == null) {
				mapFragment = new IOfferMapFragment();
				fragmentTransaction.add(R.id.i_offer_container, mapFragment, mapFragmentTag);
			}
			fragmentTransaction.show(mapFragment);
			if (listFragment != null) fragmentTransaction.hide(listFragment);
			
			addButton.setVisibility(View.GONE);
			fragmentTransaction.commitAllowingStateLoss();
			break;
		default:
			// Any other tab value only shows a toast and the transaction is never committed.
			TipToast.showMessage("is default");
			break;
		}
		
	}

	@SubscribeEvent(eventClass = IAskInfoClient.class)
	public void onAskClassifyOneInfo(String requestId, AskClassifyInfo classifyInfo, MarketError error) {
		if (requestId.equals(requestTag)) {
			if (classifyInfo != null && classifyInfo.getList() != null && classifyInfo.getList().size() > 0 && error == null) {
				// The popup and its view are created once, on the first successful reply; later
				// replies reuse them.
				if (classifyPopup == null) {
					classifyPopup = new PositionedPopup(getActivity());
					classifyPopupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_store_classify_list_layout, null);
					classifyPopup.showAt(classifyPopupView, 0);
					classifyPopup.setPopupListener(new INeedLayoutListener(this));
				}
				// Stored only once, so "全部" (empty id) is inserted once and the real categories
				// move up by one position.
				if (this.classifyInfo == null) {
					this.classifyInfo = classifyInfo;
					//加入全部信息
					this.classifyInfo.getList().add(0, new AskClassifyItem("", "全部"));
					this.classifyInfo.getList().get(this.classifyInfo.getSelectedPosition()).setSelected(false);
				}
				final ListView listView = (ListView) classifyPopupView.findViewById(R.id.listview);
				classifyAdapter = new AskClassifyOneAdapter(getActivity());
				classifyAdapter.setImageBaseUrl(this.classifyInfo.getIcon_path());
				classifyAdapter.setItems(this.classifyInfo.getList());
				listView.setAdapter(classifyAdapter);
				listView.setOnItemClickListener(new IOfferClassifySelectListener(this, classifyInfo));
				// Every showing resets the selection to position 1, the first real category. With
				// [全部, A, B], A is selected and A's id is sent to loadClassifyTwo.
				classifyInfo.getList().get(classifyInfo.getSelectedPosition()).setSelected(false);
				classifyInfo.setSelectedPosition(1);
				classifyInfo.getList().get(classifyInfo.getSelectedPosition()).setSelected(true);
				CoreBus.getCoreService(AskInfoRequester.class).
						loadClassifyTwo(requestTag, classifyInfo.getList().get(1).getIc_id());
				GridView gridView = (GridView) classifyPopupView.findViewById(com.dalnovex.zxing.R.id.gridview);
				childClassifyAdapter = new AskClassifyTwoAdapter(getActivity());
				gridView.setAdapter(childClassifyAdapter);
				// A fresh, empty second-level adapter is set on each showing and is filled by
				// onAskClassifyTwoInfo.
				gridView.setOnItemClickListener(new IOfferCategoryClickListener(this));
			} else {
				TipToast.showMessage("查询分类失败~");
			}
			// 首次查询失败时弹窗尚未创建
			if (classifyPopup != null) {
				classifyPopup.showBelow(rootView.findViewById(R.id.line));
			}
		}
	}
	
	@SubscribeEvent(eventClass = IAskInfoClient.class)
	public void onAskClassifyTwoInfo(String requestId, AskClassifyInfo classifyTwoInfo, MarketError error) {
		// Second-level replies are used only while the category popup is showing; replies that
		// arrive after it closes are dropped.
		if (requestId.equals(requestTag) && classifyPopup.isShowing() && childClassifyAdapter != null) {
			if (classifyTwoInfo != null && classifyTwoInfo.getList() != null && classifyTwoInfo.getList().size()> 0 && error == null) {
				if (childClassifyAdapter != null) {
					childClassifyAdapter.setItems(classifyTwoInfo.getList());
				}
				
			} else {
				TipToast.showMessage("查询二级分类失败~");
				// On failure the grid is emptied, so categories from an earlier selection are not
				// left showing.
				childClassifyAdapter.setItems(new ArrayList<AskClassifyItem>());
			}
		}
	}
	
	private void showSelectPopup() {
		// Built once. Option views get listener classes with their index, which call back into
		// selectSex, selectWay or selectSort.
		if (selectPopup == null) {
			selectPopup = new PositionedPopup(getActivity());
			selectPopupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_askinfo_select_layout, null);
			//性别
			sexViews = new TextView[3];
			sexViews[0] = (TextView) selectPopupView.findViewById(R.id.txt_sex01);
			sexViews[1] = (TextView) selectPopupView.findViewById(R.id.txt_sex02);
			sexViews[2] = (TextView) selectPopupView.findViewById(R.id.txt_sex03);
			for (int i = 0; i < sexViews.length; i++) {
				sexViews[i].setOnClickListener(new IOfferTabClickListener(this,i));
			}
			//服务方式
			wayViews = new TextView[3];
			wayViews[0] = (TextView) selectPopupView.findViewById(R.id.txt_way01);
			wayViews[1] = (TextView) selectPopupView.findViewById(R.id.txt_way02);
			wayViews[2] = (TextView) selectPopupView.findViewById(R.id.txt_way03);
			for (int i = 0; i < wayViews.length; i++) {
				wayViews[i].setOnClickListener(new IOfferSortClickListener(this,i));
			}
			//排序
			sortViews = new TextView[4];
			sortViews[0] = (TextView) selectPopupView.findViewById(R.id.txt_sort01);
			sortViews[1] = (TextView) selectPopupView.findViewById(R.id.txt_sort02);
			sortViews[2] = (TextView) selectPopupView.findViewById(R.id.txt_sort03);
			sortViews[3] = (TextView) selectPopupView.findViewById(R.id.txt_sort04);
			for (int i = 0; i < sortViews.length; i++) {
				sortViews[i].setOnClickListener(new IOfferDistanceClickListener(this, i));
			}
			resetButton = (Button) selectPopupView.findViewById(R.id.btn_reset);
			resetButton.setOnClickListener(new IOfferResetClickListener(this));
			confirmButton = (Button) selectPopupView.findViewById(R.id.btn_comfit);
			confirmButton.setOnClickListener(new IOfferApplyClickListener(this));
			selectPopup.showAt(selectPopupView, 0);
			selectPopup.setPopupListener(new IOfferLayoutListener(this));
		}
		// Every call places the reused popup below the divider line.
		selectPopup.showBelow(rootView.findViewById(R.id.line));
		
	}
	
	final void selectSex(final int index) {
		// Indexes outside the array are ignored, e.g. 3 for the three sex options.
		if (index < 0 || index >= sexViews.length) return;
		if (sexIndex != index) {
			//清除之前的颜色
			sexViews[sexIndex].setBackgroundColor(Color.rgb(255, 255, 255));
			sexIndex = index;
			sexViews[sexIndex].setBackgroundResource(R.drawable.common_round_green_nomal_drawable);
		}
	}
	
	final void selectWay(final int index) {
		if (index < 0 || index >= wayViews.length) return;
		if (wayIndex != index) {
			wayViews[wayIndex].setBackgroundColor(Color.rgb(255, 255, 255));
			wayIndex = index;
			wayViews[wayIndex].setBackgroundResource(R.drawable.common_round_green_nomal_drawable);
		}
	}

	final void selectSort(final int index) {
		if (index < 0 || index >= sortViews.length) return;
		if (sortIndex != index) {
			sortViews[sortIndex].setBackgroundColor(Color.rgb(255, 255, 255));
			sortIndex = index;
			sortViews[sortIndex].setBackgroundResource(R.drawable.common_round_green_nomal_drawable);
		}
	}

	private void showAddPopup() {
		// Built and wired on the first tap; the three entries route back into onClick by view id.
		if (addPopup == null) {
			addPopup = new PositionedPopup(getActivity());
			addPopupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_ask_info_add_layout, null);
			addPopup.showAt(addPopupView, 2);
			addOfferLayout = (FrameLayout) addPopupView.findViewById(R.id.fl_add_offer);
			addRecordLayout = (FrameLayout) addPopupView.findViewById(R.id.fl_add_record);
			addNeedLayout = (FrameLayout) addPopupView.findViewById(R.id.fl_add_need);
			addOfferLayout.setOnClickListener(this);
			addNeedLayout.setOnClickListener(this);
			addRecordLayout.setOnClickListener(this);
		}
		// Called on every tap, including the first, after the one-time setup.
		addPopup.showPopup();
	}
}
