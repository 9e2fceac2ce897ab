/*
 * Shows one store's home page. onCreate reads the store id from the arguments, and onCreateView
 * builds the toolbar, the header, a tab strip and a pager of child pages. onViewCreated then asks
 * the store-home-page service for header data, which comes back through the subscribed
 * onStorePageInfo. Collect and cancel-collect requests go to the collect presenter, and their
 * replies flip the Boolean tag on the collect button and adjust a local fan count. The coupon
 * button sends a request tagged with a per-instance string, and only a reply carrying that tag
 * opens the voucher popup.
 */
package com.dalnovex.market.storeHomePage;

import android.content.Context;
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.dialog.DialogManager;
import com.dalnovex.market.login.LoginActivity;
import com.dalnovex.market.storeHomePage.adapter.CouponAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.ScrollableViewPager;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.collect.CollectPresenter;
import com.dalnovex.marketcore.collect.ICollectClient;
import com.dalnovex.marketcore.coupons.ICouponsClient;
import com.dalnovex.marketcore.coupons.ICouponsRequest;
import com.dalnovex.marketcore.coupons.model.CouponModel;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.storeHomePage.IStoreHomePageClient;
import com.dalnovex.marketcore.storeHomePage.IStoreHomePageRequest;
import com.dalnovex.marketcore.storeHomePage.model.StorePageHeaderInfo;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 店铺主页
 */
public class StoreHomePageFragment extends BaseEmptyFragment implements TabLayout.OnTabSelectedListener, View.OnClickListener {

    /**
     * Returned as the page name, and also used as the prefix of couponRequestTag.
     */
    protected static final String TAG = StoreHomePageFragment.class.getSimpleName();

    /**
     * Argument key that onCreate reads storeId from.
     */
    public static String STORE_KEY = "store_key";
    
    /**
     * Filled in onCreate from a string-array resource. Its length sets how many tabs initViews
     * adds, and each index also selects an entry of tabIcons and tabIconsSelected.
     */
    private String[] tabTitles;
    /**
     * Stays null when there are no arguments or no STORE_KEY entry. In that case onViewCreated
     * sends no request, and the collect and off-sort actions do nothing.
     */
    public String storeId;

    /**
     * The last value delivered to onStorePageInfo, stored even when that reply carried an error.
     * The service button reads the phone number from it.
     */
    StorePageHeaderInfo headerInfo;

    // region toolbar view
    private ImageButton backButton;
    private TextView titleText;
    private ImageButton rightButton;
    //endregion

    private View rootView;

    // region viewpager
    private ScrollableViewPager viewPager;
    private StoreHomePageViewPagerAdapter pagerAdapter;

    private TabLayout tabLayout;
    /**
     * Unselected icons, indexed by tab position; onTabUnselected restores these and onTabSelected
     * swaps in the tabIconsSelected entry at the same index.
     */
    private int[] tabIcons = new int[]{R.mipmap.store_home_page_tab_01, R.mipmap.store_home_page_tab_02,
            R.mipmap.store_home_page_tab_03,R.mipmap.store_home_page_tab_04};
    private int[] tabIconsSelected = new int[]{R.mipmap.store_home_page_tab_01_selected, R.mipmap.store_home_page_tab_02_selected,
            R.mipmap.store_home_page_tab_03_selected,R.mipmap.store_home_page_tab_04_selected};
    //endregion

    //region header view
    private ImageView pageBgImage;
    private ImageView headerImage;
    private TextView storeTitleText;
    private TextView collectCountText;
    private Button collectButton;
    private Button sortButton;
    private Button couponButton;
    private Button serviceButton;

    //endregion

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // With no arguments, storeId keeps its default of null.
        if(bundle!=null){
            storeId = bundle.getString(STORE_KEY);
        }

        // Read here because initViews, called from onCreateView after onCreate, needs the titles
        // to build the tabs.
        this.tabTitles = getResources().getStringArray(R.array.store_home_page_tab_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Passing false leaves attaching the view to the fragment framework.
        rootView = inflater.inflate(R.layout.fragment_store_homepage_layout, container, false);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        backButton=(ImageButton) rootView.findViewById(R.id.common_back);
        this.backButton.setImageResource(R.mipmap.common_back_green);
        titleText=(TextView) rootView.findViewById(R.id.center_txt);
        this.titleText.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        this.titleText.setText("搜索店铺内商品");
        rightButton=(ImageButton) rootView.findViewById(R.id.btn_right);

        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes the whole host activity rather than popping just this fragment.
                getActivity().finish();
            }
        });

        this.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title text works as a search entry scoped to this store, and storeId may
                // still be null here.
                SearchGoodsActivity.launch(getContext(),storeId);
            }
        });

        this.rightButton.setVisibility(View.VISIBLE);
        this.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new share listener is built on every click and receives this fragment.
                new StoreHomeShareListener(StoreHomePageFragment.this).onClick(view);
            }
        });

        // >region headerViews
        this.pageBgImage=(ImageView) rootView.findViewById(R.id.imgStorePageBg);
        this.headerImage=(ImageView) rootView.findViewById(R.id.imgStoreHeader);
        this.storeTitleText=(TextView) rootView.findViewById(R.id.txtStoreTitle);
        this.collectCountText=(TextView) rootView.findViewById(R.id.txtCollectNum);
        this.collectButton=(Button) rootView.findViewById(R.id.btnCollect);
        // The tag holds the collected state as a Boolean. It starts as false so the cast in
        // onClick works even before the header data arrives.
        this.collectButton.setTag(false);
        this.collectButton.setOnClickListener(this);

        this.sortButton=(Button) rootView.findViewById(R.id.btnOffSort);
        this.sortButton.setOnClickListener(this);

        this.couponButton=(Button)rootView.findViewById(R.id.btnCoupon);
        this.couponButton.setOnClickListener(this);

        this.serviceButton=(Button)rootView.findViewById(R.id.btn_service);
        this.serviceButton.setOnClickListener(this);

        // <endregion

        this.viewPager=(ScrollableViewPager)rootView.findViewById(R.id.viewpager);

        // Uses the child fragment manager so the page fragments are owned by this fragment rather
        // than by the activity.
        this.pagerAdapter=new StoreHomePageViewPagerAdapter(getChildFragmentManager());
        this.viewPager.setAdapter(pagerAdapter);
        this.viewPager.setScanScroll(false);
        // With three pages and a limit of 3, every page is created when the pager is set up and
        // then kept alive, so each page starts its own load at that point.
        this.viewPager.setOffscreenPageLimit(3);


        this.tabLayout=(TabLayout)rootView.findViewById(R.id.tabLayout);

        // Tabs are built by hand, each with the custom view from createTabView, so the pager is
        // moved to match only in onTabSelected.
        for (int i=0;i<this.tabTitles.length;i++){
            TabLayout.Tab tab = tabLayout.newTab();
            View customView = createTabView(i);
            tab.setCustomView(customView);
            tabLayout.addTab(tab);
        }
        // The listener is attached after the loop, so any selection change made while tabs are
        // being added does not reach onTabSelected.
        this.tabLayout.setOnTabSelectedListener(this);
    }

    public View createTabView(int i){
        // Inflated with a null parent, so the layout parameters of the item's root are not
        // applied. The index i must be lower than both the tabTitles and tabIcons lengths.
        View tabView= LayoutInflater.from(getContext()).inflate(R.layout.tab_item, null);

        TextView tabTitle= (TextView) tabView.findViewById(R.id.tab_title);
        tabTitle.setText(this.tabTitles[i]);

        ImageView tabIcon=(ImageView)tabView.findViewById(R.id.tab_icon);
        tabIcon.setImageResource(this.tabIcons[i]);
        return tabView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Header data is requested only when a store id exists; otherwise the base class's status
        // 1 is shown and no request is sent.
        if(storeId!=null){
            initToolbar();
        }else{
            showStatus(1);
        }
    }

    private void initToolbar(){
        HashMap<String, String> params = new HashMap<>();
        params.put("store_id", storeId);
        // The request is asynchronous, and its reply is delivered to onStorePageInfo through the
        // CoreBus subscription.
        CoreBus.getCoreService(IStoreHomePageRequest.class).loadStoreInfo(params);
    }

    @SubscribeEvent(eventClass = IStoreHomePageClient.class)
    public void onStorePageInfo(StorePageHeaderInfo pageHeaderInfo, MarketError error){
        this.headerInfo = pageHeaderInfo;
        // The header is bound only when there is no error and store info exists; on failure the
        // views keep their previous content.
        if(error == null && headerInfo!=null){
            if(headerInfo.getStoreInfo()!=null){
                bindStoreInfo(headerInfo.getStoreInfo());
            }
        }
    }

    private void requestCollect()
    {
        // Does nothing without a store id; otherwise the reply arrives in onCollectStorePage.
        if (storeId != null)
            CoreBus.getCoreService(CollectPresenter.class).addCollectStore(storeId);
    }
    @SubscribeEvent(eventClass = ICollectClient.class)
    public void onCollectStorePage(BaseMsgEntity msg, MarketError marketError)
    {
        // Error code "202" opens the login screen. Because the error is not null, the failure
        // toast below is shown as well.
        if (marketError != null && "202".equals(marketError.getCode()))
        {
            LoginActivity.start(getActivity());
        }
        // Success needs no error, a non-null message and code 0. The count is then raised locally
        // without refetching, for example 12 becomes 13.
        if(marketError==null && msg != null && msg.getCode() == 0){
            collectButton.setTag(true);
            collectButton.setText("已收藏");
            this.collectCount++;
            this.collectCountText.setText("粉丝数：" + this.collectCount);
        }else{
            TipToast.showMessage("收藏店铺失败~");
        }
    }

    private void requestCancelCollect()
    {
        // Does nothing without a store id; otherwise the reply arrives in
        // onCancelCollectStorePage.
        if (storeId != null)
            CoreBus.getCoreService(CollectPresenter.class).cancelCollectStore(storeId);
    }
    @SubscribeEvent(eventClass = ICollectClient.class)
    public void onCancelCollectStorePage(BaseMsgEntity msg, MarketError marketError)
    {
        if (marketError != null && "202".equals(marketError.getCode()))
        {
            LoginActivity.start(getActivity());
        }
        // On success the tag flips back to false and the local count drops by one, for example 13
        // becomes 12.
        if(marketError==null && msg != null && msg.getCode() == 0){
            collectButton.setTag(false);
            collectButton.setText("收藏");
            this.collectCount--;
            this.collectCountText.setText("粉丝数：" + this.collectCount);
        }else{
            TipToast.showMessage("取消收藏店铺失败~");
        }
    }

    /**
     * Set from the server in bindStoreInfo, then moved up or down by one on each successful
     * collect or cancel reply.
     */
    private int collectCount = 0;
    private void bindStoreInfo(StorePageHeaderInfo.StorePageHeaderInfoData store){
        // A null or empty name leaves the title text as it was.
        if(store.getStore_name()!=null && !TextUtils.isEmpty(store.getStore_name())){
            this.storeTitleText.setText(store.getStore_name());
        }
        // Sets both the text and the tag, so the next click on the button chooses cancel or
        // collect to match the server state.
        if(store.getIs_favorate()){
            this.collectButton.setText("已收藏");
            this.collectButton.setTag(true);
        }else{
            this.collectButton.setText("收藏");
            this.collectButton.setTag(false);
        }
        this.collectCount = store.getStore_collect();
        this.collectCountText.setText("粉丝数：" + this.collectCount);
        // The same default drawable is passed for all three fallback arguments of each image load.
        ImageLoaderManager.getInstance().displayImage(store.getMb_title_img(), pageBgImage,
                R.mipmap.store_home_page_default_bg, R.mipmap.store_home_page_default_bg, R.mipmap.store_home_page_default_bg);

        ImageLoaderManager.getInstance().displayImage(store.getStore_avatar(),headerImage,
                R.mipmap.default_img_bg, R.mipmap.default_img_bg, R.mipmap.default_img_bg);
    }


    /**
     * Serves three fixed pages (index, goods, activities) at positions 0 to 2, and any other
     * position falls back to the index page.
     */
    private class StoreHomePageViewPagerAdapter extends FragmentPagerAdapter{
        public StoreHomePageViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is created for each call. FragmentPagerAdapter calls getItem only for
            // positions that have no fragment yet in the fragment manager.
            if(position == 0){
                return StoreItemIndexFragment.newInstance(storeId);
            }
            else if(position == 1){
                return StoreItemGoodsFragment.newInstance(storeId);
            }
            else if(position == 2){
                return StoreItemActFragment.newInstance(storeId);
            }
            else{
                // default
                return StoreItemIndexFragment.newInstance(storeId);
            }
        }

        @Override
        public int getCount() {
            // The count is fixed at 3 and does not depend on the number of tabs.
            return 3;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Handles the four header buttons, which were registered with this listener in initViews.
        switch (view.getId()){
            case R.id.btnCollect:
                // The unboxing cannot fail on a missing tag, because initViews sets the tag to
                // false and every later update sets true or false.
                if((Boolean)collectButton.getTag())
                {
                    requestCancelCollect();
                }
                else
                {
                    requestCollect();
                }
                break;
            case R.id.btnOffSort:
                if (storeId != null)
                    OffStoreActivity.launch(getContext(), storeId);
                break;
            case R.id.btnCoupon:
                // The request carries couponRequestTag so that onCouponList can pick out its own
                // reply; storeId is passed even when it is null.
                CoreBus.getCoreService(ICouponsRequest.class).loadCouponList(storeId, couponRequestTag);
                break;
            case R.id.btn_service:
                // Does nothing until header info with store info has arrived. It then shows the
                // phone number in a dialog, or a toast when the number is empty.
                if(this.headerInfo!=null && this.headerInfo.getStoreInfo()!=null){
                    if(!TextUtils.isEmpty(this.headerInfo.getStoreInfo().getStore_phone())){
                        new DialogManager(getActivity()).showCommonListDialog("联系方式:"+this.headerInfo.getStoreInfo().getStore_phone(),null,null,true,new StoreHomeEmptyListener(this),"确定");
                    }else{
                        TipToast.showMessage("店主人还没有留下联系方式");
                    }
                }
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The custom view comes from createTabView, so both the tab_icon and tab_title views
        // exist.
        View customView = tab.getCustomView();
        ImageView tabIcon = (ImageView) customView.findViewById(R.id.tab_icon);
        TextView tabTitle = (TextView) customView.findViewById(R.id.tab_title);
        // Swaps in the selected icon and the green text for this position, then moves the pager to
        // the same index.
        tabIcon.setImageResource(this.tabIconsSelected[tab.getPosition()]);
        tabTitle.setTextColor(Color.rgb(0x64, 0xa3, 0x30));
        this.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        ImageView tabIcon = (ImageView) customView.findViewById(R.id.tab_icon);
        TextView tabTitle = (TextView) customView.findViewById(R.id.tab_title);
        // Restores the unselected icon and the dark grey text colour used by createTabView's
        // layout.
        tabIcon.setImageResource(this.tabIcons[tab.getPosition()]);
        tabTitle.setTextColor(Color.rgb(0x33, 0x33, 0x33));
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    // region voucher
    private String couponRequestTag = TAG + System.currentTimeMillis();

    @SubscribeEvent(eventClass = ICouponsClient.class)
    public void onCouponList(CouponModel couponModel, String tag, MarketError error){
        // Ignores replies to coupon requests that this instance did not send.
        if(!tag.equals(couponRequestTag))
            return;
        if(error == null){
            // A null voucher list opens no popup, while an empty list opens the popup with its
            // empty view.
            if(couponModel.getVoucher_list()!=null){
                Logger.debug(TAG,""+couponModel.getVoucher_list().size());
                showVoucherPopup(couponModel.getVoucher_list());
            }
        }
    }

    @SubscribeEvent(eventClass = ICouponsClient.class)
    public void onGetCoupon(BaseMsgEntity msg, MarketError marketError){
        // Code "202" opens the login screen. With no error, a non-zero code shows the server's
        // message and code 0 shows the success toast; any other error shows nothing.
        if(marketError!=null && "202".equals(marketError.getCode())){
            LoginActivity.start(getActivity());
        }
        if (marketError == null && msg.getCode()!=0)
        {
            TipToast.showMessage(msg.getMessage());
        }
        if(marketError==null && msg.getCode()==0){
            TipToast.showMessage("领取优惠券成功");
        }
    }

    // region GET COUPON
    PopupWindow voucherPopup;
    ListView voucherList;
    CouponAdapter voucherAdapter;
    /**
     * Builds a new full-screen popup on each call and anchors it below the popup_refer view of
     * rootView.
     */
    public void showVoucherPopup(ArrayList<CouponModel.CouponItem> voucherItems){
        LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popup_window_voucher_layout, null);
        // listview
        voucherList = (ListView)contentView.findViewById(R.id.listview);
        voucherAdapter = new CouponAdapter(getActivity());
        voucherAdapter.setItems(voucherItems);
        voucherList.setAdapter(voucherAdapter);
        // The adapter is attached even when the list is empty; the empty view is only made visible
        // on top of it.
        if(voucherItems.size()<=0){
            View emptyView = contentView.findViewById(R.id.ll_empty);
            emptyView.setVisibility(View.VISIBLE);
        }

        this.voucherPopup = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.voucherPopup.setAnimationStyle(R.style.goods_params_select_popup_animation);
        // A focusable popup takes key input, so the back key goes to the popup first.
        this.voucherPopup.setFocusable(true);
        this.voucherPopup.showAsDropDown(rootView.findViewById(R.id.popup_refer), 0, 0);
        // Touches on the popup content are handed to StoreHomeTouchDismissListener, which receives
        // this fragment.
        contentView.setOnTouchListener(new StoreHomeTouchDismissListener(this));
    }

    // endregion
}
