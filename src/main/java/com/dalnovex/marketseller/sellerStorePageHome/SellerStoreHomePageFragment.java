/*
 * Seller store home screen: a header with the store's background, avatar, name, follower count and
 * collect state, above two tabs whose pages are child fragments in a view pager. onCreate reads
 * the store id from the arguments, onCreateView builds and wires the views, and onViewCreated asks
 * the core service for the header info. That info comes back through onSellerStorePageInfo on the
 * event bus and is kept in headerInfo. The share listener and the contact button read headerInfo
 * later, so both do nothing until it has arrived. Tab clicks flow through onTabSelected, which
 * swaps icon and colour and moves the pager to the same index.
 */
package com.dalnovex.marketseller.sellerStorePageHome;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.dialog.DialogManager;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.ScrollableViewPager;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.seller.sellerStoreHomePage.ISellerStoreHomePageClient;
import com.dalnovex.marketcore.seller.sellerStoreHomePage.ISellerStoreHomePageRequest;
import com.dalnovex.marketcore.storeHomePage.model.StorePageHeaderInfo;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;

import java.util.HashMap;

/**
 * 店铺首页
 */
public class SellerStoreHomePageFragment extends BaseEmptyFragment implements TabLayout.OnTabSelectedListener, View.OnClickListener {
    protected static final String TAG = SellerStoreHomePageFragment.class.getSimpleName();

    private String uniqueTag = TAG + System.currentTimeMillis();

    /**
     * Argument key the store id is read from in onCreate; the activity passes its whole intent
     * extras bundle as the arguments.
     */
    public static String STORE_KEY = "store_key";
    private View rootView;
    private ImageButton backButton;
    private TextView titleView;
    private ImageButton rightButton;

    private ImageView bgImageView, headerImageView;
    private TextView storeTitleView, collectNumView;
    private Button collectButton, offSortButton, couponButton, serviceButton;

    private ScrollableViewPager viewPager;
    private StoreHomePageViewPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    private String[] tabTitles;
    /**
     * Icons indexed by tab position, parallel to tabSelectedIcons; tabTitles must have no more
     * entries than these two-element arrays, since createTabView and the tab callbacks index them
     * by position.
     */
    private int[] tabIcons = new int[]{R.mipmap.store_home_page_tab_01, R.mipmap.store_home_page_tab_02};
    private int[] tabSelectedIcons = new int[]{R.mipmap.store_home_page_tab_01_selected, R.mipmap.store_home_page_tab_02_selected};

    /**
     * Follower count from the last successful header response, shown in collectNumView.
     */
    private int collectCount = 0;

    public String storeId;

    /**
     * Last header response as delivered, kept even when the request failed, so it can be null;
     * package-visible so ShareClickListener can read it.
     */
    StorePageHeaderInfo headerInfo;

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (null != bundle) {
            storeId = bundle.getString(STORE_KEY);
        }

        // Loaded here so the titles exist before initViews builds one tab per title.
        tabTitles = getResources().getStringArray(R.array.seller_store_home_page_tab_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_seller_store_homepage_layout, container, false);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {

        backButton = (ImageButton) rootView.findViewById(R.id.common_back);
        backButton.setImageResource(R.mipmap.common_back_green);
        titleView = (TextView) rootView.findViewById(R.id.center_txt);
        titleView.setTextColor(Color.rgb(51, 51, 51));
        titleView.setText("搜索店铺内商品");

        rightButton = (ImageButton) rootView.findViewById(R.id.btn_right);

        backButton.setOnClickListener(new BackClickListener(this));
        titleView.setOnClickListener(new EmptyClickListener(this));

        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(new ShareClickListener(this));


        bgImageView = (ImageView) rootView.findViewById(R.id.imgStorePageBg);
        headerImageView = (ImageView) rootView.findViewById(R.id.imgStoreHeader);
        storeTitleView = (TextView) rootView.findViewById(R.id.txtStoreTitle);
        collectNumView = (TextView) rootView.findViewById(R.id.txtCollectNum);
        collectButton = (Button) rootView.findViewById(R.id.btnCollect);
        // The tag carries the collected state as a Boolean; setting false now means the cast in
        // onClick never meets a null tag before the header loads.
        collectButton.setTag(false);
        collectButton.setOnClickListener(this);
        offSortButton = (Button) rootView.findViewById(R.id.btnOffSort);
        offSortButton.setOnClickListener(this);
        couponButton = (Button) rootView.findViewById(R.id.btnCoupon);
        couponButton.setOnClickListener(this);
        serviceButton = (Button) rootView.findViewById(R.id.btn_service);
        serviceButton.setOnClickListener(this);

        viewPager = (ScrollableViewPager) rootView.findViewById(R.id.viewpager);
        // The child fragment manager ties the tab pages to this fragment's lifecycle rather than
        // the activity's.
        pagerAdapter = new StoreHomePageViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setScanScroll(false);
        // A limit of 3 covers more than the one neighbour a two-page pager can have, so both pages
        // are created up front and kept while switching tabs.
        viewPager.setOffscreenPageLimit(3);

        tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);

        // One tab per title, each with a custom view from createTabView whose icon and title the
        // selection callbacks later find by id.
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(createTabView(i));
            tabLayout.addTab(tab);
        }
        tabLayout.setOnTabSelectedListener(this);
        // Adding the first tab to an empty TabLayout selects it before the listener is set, so
        // that selection is never delivered; calling onTabSelected directly paints tab 0 as
        // selected and puts the pager on page 0.
        TabLayout.Tab firstTab = tabLayout.getTabAt(0);
        if (null != firstTab) {
            onTabSelected(firstTab);
        }

    }

    public View createTabView(int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_item, null);
        TextView title = (TextView) view.findViewById(R.id.tab_title);
        ImageView icon = (ImageView) view.findViewById(R.id.tab_icon);
        title.setText(tabTitles[position]);
        // Starts with the unselected icon; onTabSelected swaps in the selected one.
        icon.setImageResource(tabIcons[position]);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a store id no request is made and the page goes straight to status 1.
        if (null != storeId) {
            loadStoreInfo();
        } else {
            showStatus(1);
        }
    }

    /**
     * 获取头部信息
     */
    private void loadStoreInfo() {

        // The store id is the only parameter; the result is not returned here but delivered later
        // to onSellerStorePageInfo.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("store_id", storeId);
        CoreBus.getCoreService(ISellerStoreHomePageRequest.class).requestStoreInfo(param);

    }

    /**
     * Bus callback for the header request: headerInfo is overwritten on every delivery, but the
     * views are bound only when there is no error and the store info is present.
     */
    @SubscribeEvent(eventClass = ISellerStoreHomePageClient.class)
    public void onSellerStorePageInfo(StorePageHeaderInfo storePageHeaderInfo, MarketError error) {
        this.headerInfo = storePageHeaderInfo;
        if (null == error && null != storePageHeaderInfo && null != storePageHeaderInfo.getStoreInfo()) {
            bindStoreInfo(storePageHeaderInfo.getStoreInfo());
        }
    }

    private void bindStoreInfo(StorePageHeaderInfo.StorePageHeaderInfoData infoData) {

        // A missing or empty name leaves the title text from the layout unchanged.
        if (null != infoData.getStore_name() && !TextUtils.isEmpty(infoData.getStore_name())) {
            storeTitleView.setText(infoData.getStore_name());
        }
        // Button text and tag are set together, so the tag read in onClick matches what the button
        // shows.
        if (infoData.getIs_favorate()) {
            collectButton.setText("已收藏");
            collectButton.setTag(true);
        } else {
            collectButton.setText("收藏");
            collectButton.setTag(false);
        }
        collectCount = infoData.getStore_collect();
        // For example, a store_collect of 128 shows 粉丝数：128.
        collectNumView.setText("粉丝数：" + collectCount);

        // The same default drawable fills all three fallback arguments for the background, as
        // default_img_bg does for the avatar below.
        ImageLoaderManager.getInstance().displayImage(infoData.getMb_title_img(), bgImageView
                , R.mipmap.store_home_page_default_bg
                , R.mipmap.store_home_page_default_bg
                , R.mipmap.store_home_page_default_bg);
        ImageLoaderManager.getInstance().displayImage(infoData.getStore_avatar(), headerImageView
                , R.mipmap.default_img_bg
                , R.mipmap.default_img_bg
                , R.mipmap.default_img_bg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btnCollect:
                // The cast relies on the Boolean tag set in initViews or bindStoreInfo.
                if ((boolean) collectButton.getTag()) {
                }
                break;
            case R.id.btnOffSort:
                if (null != storeId) {
                }
                break;
            case R.id.btn_service:
                // Nothing happens until the header has loaded; after that, a phone number opens a
                // dialog with a single confirm button and an empty one shows a toast instead.
                if (null != headerInfo && null != headerInfo.getStoreInfo()) {
                    String telNum = headerInfo.getStoreInfo().getStore_phone();
                    if (!TextUtils.isEmpty(telNum)) {
                        DialogManager dialogManager = new DialogManager(getActivity());
                        dialogManager.showCommonListDialog("联系方式:" + telNum, null, null, true, new ContactDialogListener(this), "确定");
                    } else {
                        TipToast.showMessage("店主人还没有留下联系方式");
                    }
                }
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The custom view comes from createTabView, so both ids are found; the tab position
        // indexes the selected icon and the pager page alike, keeping tab i tied to page i.
        View view = tab.getCustomView();
        ImageView icon = (ImageView) view.findViewById(R.id.tab_icon);
        TextView title = (TextView) view.findViewById(R.id.tab_title);
        icon.setImageResource(tabSelectedIcons[tab.getPosition()]);
        title.setTextColor(Color.rgb(100, 163, 48));
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        ImageView icon = (ImageView) view.findViewById(R.id.tab_icon);
        TextView title = (TextView) view.findViewById(R.id.tab_title);
        // Reverts what onTabSelected set: the unselected icon and a grey title.
        icon.setImageResource(tabIcons[tab.getPosition()]);
        title.setTextColor(Color.rgb(51, 51, 51));
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    /**
     * 主页分页Adapter
     */
    private class StoreHomePageViewPagerAdapter extends FragmentPagerAdapter {

        public StoreHomePageViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Page order must match the tab order: position 0 is the store's recommended goods and
         * position 1 its full goods list, each created with this fragment's storeId.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = SellerStoreItemIndexFragment.newInstance(storeId);
                    break;
                case 1:
                    fragment = SellerStoreItemAllGoodsFragment.newInstance(storeId);
                    break;
                default:
                    fragment = SellerStoreItemIndexFragment.newInstance(storeId);
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed at two, matching the two icons in each tab icon array.
            return 2;
        }

    }
}
