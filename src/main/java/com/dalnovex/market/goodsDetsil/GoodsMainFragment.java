/*
 * Shows the main goods detail page: on view creation it requests the detail for the goodsId
 * argument through GoodsDetailService and loads the product web page into a WebView. The detail
 * result comes back through onGoodsDetailInfo, which binds banner images, price, specs,
 * promotions, store ratings, nearby stores and recommended goods into the inflated layout. Methods
 * marked @SubscribeEvent receive detail, coupon and area results; they accept detail results by
 * goods id and coupon-list and area results by the per-instance requestTag. Clicks on the coupon,
 * area and spec sections start a coupon list request, an area query shown in a dialog, or the
 * activity's spec popup. Several calls cast getActivity() to GoodsDetailsActivity, so the fragment
 * must be hosted by that activity.
 */
package com.dalnovex.market.goodsDetsil;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.dalnovex.contentproviderdemo.db.entity.AreaInfo;
import com.dalnovex.market.adapter.BannerAdapter;
import com.dalnovex.market.addressList.adapter.AreaPopupAdapter;
import com.dalnovex.market.application.MarketApplication;
import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.dialog.ProgressDialogHelper;
import com.dalnovex.market.login.LoginActivity;
import com.dalnovex.market.storeHomePage.StoreHomePageActivity;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.AutoAdjustImageView;
import com.dalnovex.market.ui.widget.ScrollViewContainer;
import com.dalnovex.market.ui.widget.XCFlowLayout;
import com.dalnovex.market.util2.IntentRouter;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.market.viewpager.InfiniteBannerView;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.coupons.ICouponsClient;
import com.dalnovex.marketcore.coupons.ICouponsRequest;
import com.dalnovex.marketcore.coupons.model.CouponModel;
import com.dalnovex.marketcore.entity.block.BlockOffStoreItem;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.goodsDetail.GoodsDetailService;
import com.dalnovex.marketcore.goodsDetail.IGoodsDetailClient;
import com.dalnovex.marketcore.goodsDetail.model.GoodsBaseInfo;
import com.dalnovex.marketcore.goodsDetail.model.GoodsCommendItem;
import com.dalnovex.marketcore.goodsDetail.model.GoodsInfoModel;
import com.dalnovex.marketcore.goodsDetail.model.GoodsSpecItem;
import com.dalnovex.marketcore.goodsDetail.model.MansongInfo;
import com.dalnovex.marketcore.goodsDetail.model.StoreInfo;
import com.dalnovex.marketcore.location.ILocationClient;
import com.dalnovex.marketcore.location.ILocationPresenter;
import com.dalnovex.marketcore.storeHomePage.model.OffStoreModel;

import framework.image.ImageLoaderManager;
import framework.http.MarketError;
import framework.log.Logger;
import framework.util.DistanceFormatter;

import java.util.ArrayList;
import java.util.List;

public class GoodsMainFragment extends BaseEmptyFragment implements View.OnClickListener, ScrollViewContainer.OnCurrentViewIndexChangeListener {

    /**
     * Also used as the page name and as the prefix of requestTag.
     */
    protected static final String TAG = GoodsMainFragment.class.getSimpleName();
    /**
     * Built once per instance from the class name and its creation time in milliseconds;
     * coupon-list and area results are accepted only when their tag equals this value.
     */
    String requestTag = TAG + System.currentTimeMillis();
    private ScrollViewContainer scrollContainer;

    private String goodsId;
    /**
     * Set from each detail result's store info and read by the coupon click, which sends no
     * request while it is null or empty.
     */
    private String storeId;

    @Override
    protected String getPageName() {
        return TAG;
    }

    /**
     * Arguments are expected to carry the goods id under "goodsId", which onCreate reads.
     */
    public static Fragment newInstance(Bundle args) {
        Fragment fragment = new GoodsMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A missing argument bundle leaves goodsId null, and onViewCreated then skips loading.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            goodsId = args.getString("goodsId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_goods_main_layout, container, false);
        // The status view is attached to the container before the views are looked up, so the
        // showStatus calls made later have a target.
        attachStatusView(rootView.findViewById(R.id.fl_container));
        initViews(rootView);
        return rootView;
    }

    /**
     * Must run before any detail result is bound, because bindGoodsInfo writes into every view and
     * adapter assigned here.
     */
    private void initViews(View view) {
        scrollContainer = (ScrollViewContainer) view.findViewById(R.id.sv_container);
        scrollContainer.setOnCurrentViewIndexChangeListener(this);
        bannerView = (InfiniteBannerView) view.findViewById(R.id.banner_list);
        bannerIndicator = (LinearLayout) view.findViewById(R.id.banner_logo);
        bannerAdapter = new BannerAdapter(getContext(), 1f);
        bannerView.setListAdapter(bannerAdapter);
        bannerView.setOnPageChangeListener(new GoodsMainFragment.TopPageChangedListener());
        // Banner swipes update the indicator dots through TopPageChangedListener, and taps go to
        // BannerImageClickListener, which receives this fragment.
        bannerView.setOnItemClickListener(new BannerImageClickListener(this));

        nameText = (TextView) view.findViewById(R.id.txt_goods_name);
        jingleText = (TextView) view.findViewById(R.id.txt_goods_des);
        priceText = (TextView) view.findViewById(R.id.txt_goods_price);
        salesText = (TextView) view.findViewById(R.id.txt_goods_salenum);
        areaSelectLayout = (LinearLayout) view.findViewById(R.id.ll_area_select);
        areaSelectLayout.setOnClickListener(this);
        areaText = (TextView) view.findViewById(R.id.txt_are_info);
        freightText = (TextView) view.findViewById(R.id.txt_freight_info);
        specsLayout = (LinearLayout) view.findViewById(R.id.ll_specs_container);
        specsLayout.setOnClickListener(this);
        specsFlowLayout = (XCFlowLayout) view.findViewById(R.id.xcf_show_spac_selected);
        mansongLayout = (LinearLayout) view.findViewById(R.id.ll_mansong_container);
        couponLayout = (FrameLayout) view.findViewById(R.id.fl_you);
        couponLayout.setOnClickListener(this);
        storeNameText = (TextView) view.findViewById(R.id.txt_store_name);
        creditScoreViews[0] = (TextView) view.findViewById(R.id.txt_store_credit01);
        creditScoreViews[1] = (TextView) view.findViewById(R.id.txt_store_credit02);
        creditScoreViews[2] = (TextView) view.findViewById(R.id.txt_store_credit03);
        creditPercentViews[0] = (TextView) view.findViewById(R.id.txt_store_credit_txt01);
        creditPercentViews[1] = (TextView) view.findViewById(R.id.txt_store_credit_txt02);
        creditPercentViews[2] = (TextView) view.findViewById(R.id.txt_store_credit_txt03);
        offstoreTitleLayout = (FrameLayout) view.findViewById(R.id.ff_offstore_title);
        offstoreContainer = (LinearLayout) view.findViewById(R.id.ll_offstore_container);
        commendContainer = (LinearLayout) view.findViewById(R.id.ll_commend_goods_container);
        detailWebView = (WebView) view.findViewById(R.id.wv_goods_detail);
        // JavaScript is enabled for the product page, and wide viewport plus overview mode make
        // the page fit the WebView's width.
        WebSettings webSettings = detailWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
    }

    /**
     * With no goods id the status is switched to 1 straight away and no request is made; otherwise
     * it stays at 4 until onGoodsDetailInfo reports the result.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showStatus(4);
        if (goodsId != null) {
            loadGoodsDetail(goodsId);
        } else {
            showStatus(1);
        }
    }

    /**
     * Passes goodsId as the second argument of the service call; onGoodsDetailInfo compares each
     * result's tag with the current goodsId and ignores any that do not match.
     */
    private void loadGoodsDetail(String goodsId) {
        showStatus(4);
        BDLocation bdLocation = MarketApplication.getInstance().getLastLocation();
        String params = "&goods_id=" + goodsId;
        // Coordinates are appended only when both latitude and longitude are greater than zero.
        // For example, id 100 with no location sends "&goods_id=100", and with a location it sends
        // "&goods_id=100&lng=…&lat=…".
        if (bdLocation != null && bdLocation.getLatitude() > 0 && bdLocation.getLongitude() > 0) {
            params = params + "&lng=" + bdLocation.getLongitude() + "&lat=" + bdLocation.getLatitude();
        }
        CoreBus.getCoreService(GoodsDetailService.class).loadGoodsDetail(params, goodsId);
        String wapUrl = "https://wap.shop.example/tmpl/product_info.html?goods_id=" + goodsId + "&client=android";
        // The web page is loaded at the same time as the data request and does not wait for it.
        detailWebView.loadUrl(wapUrl);
    }

    /**
     * Sends the same request as loadGoodsDetail, but first replaces goodsId so that results for
     * the old id fail the tag check, and it does not reset the status view.
     */
    public void reloadGoods(String goodsId) {
        this.goodsId = goodsId;
        BDLocation bdLocation = MarketApplication.getInstance().getLastLocation();
        String params = "&goods_id=" + goodsId;
        if (bdLocation != null && bdLocation.getLatitude() > 0 && bdLocation.getLongitude() > 0) {
            params = params + "&lng=" + bdLocation.getLongitude() + "&lat=" + bdLocation.getLatitude();
        }
        CoreBus.getCoreService(GoodsDetailService.class).loadGoodsDetail(params, goodsId);
        String wapUrl = "https://wap.shop.example/tmpl/product_info.html?goods_id=" + goodsId + "&client=android";
        detailWebView.loadUrl(wapUrl);
    }

    /**
     * Runs only when the tag equals the current goodsId. A non-null model is bound and then
     * switches the status to 3, while a null model switches it to 2; the error argument itself is
     * not inspected.
     */
    @SubscribeEvent(eventClass = IGoodsDetailClient.class)
    public void onGoodsDetailInfo(GoodsInfoModel goodsInfoModel, String tag, MarketError error) {
        if (GoodsMainFragment.this.goodsId != null && GoodsMainFragment.this.goodsId.equals(tag)) {
            if (goodsInfoModel != null) {
                bindGoodsInfo(goodsInfoModel);
                StoreInfo storeInfo = goodsInfoModel.getStore_info();
                // A model without store info clears storeId, which stops the coupon click from
                // sending a request.
                storeId = storeInfo != null ? storeInfo.getStore_id() : null;
                showStatus(3);
            } else {
                showStatus(2);
            }
        }
    }

    private View rootView;
    private LinearLayout commendContainer;
    private WebView detailWebView;
    private FrameLayout offstoreTitleLayout;
    private LinearLayout offstoreContainer;
    /**
     * Index 0, 1 and 2 hold the description, service and delivery credit of the store, in the
     * order bindGoodsInfo fills them.
     */
    private TextView[] creditScoreViews = new TextView[3];
    private TextView[] creditPercentViews = new TextView[3];
    private TextView storeNameText;
    private FrameLayout couponLayout;
    private LinearLayout mansongLayout;
    private XCFlowLayout specsFlowLayout;
    private LinearLayout specsLayout;
    private ProgressDialog loadingDialog;
    Dialog areaDialog;
    private AreaPopupAdapter addressAdapter;
    private AlertDialog.Builder areaDialogBuilder;
    /**
     * These area selection fields are not private, so other classes in the package can reach them;
     * the area click resets them before each new query.
     */
    int areaIndex;
    String provinceId;
    String cityId;
    String districtId;
    String selectedArea = "";
    private LinearLayout areaSelectLayout;
    TextView areaText;
    private TextView freightText;
    private TextView salesText;
    private TextView priceText;
    private TextView jingleText;
    private TextView nameText;
    private InfiniteBannerView bannerView;
    private BannerAdapter bannerAdapter;
    private LinearLayout bannerIndicator;
    /**
     * This list is reused across results: it is cleared and refilled on each bind before being
     * handed to the banner adapter.
     */
    List<String> imageUrls = new ArrayList<String>();

    /**
     * Rebuilds every section from one model. Each dynamic container is emptied before it is
     * refilled, so a repeated result, such as one after reloadGoods, replaces the old rows instead
     * of adding to them.
     */
    private void bindGoodsInfo(GoodsInfoModel goodsInfoModel) {
        imageUrls.clear();
        // The image field is a comma-separated list, so "a.jpg,b.jpg" gives two banner pages and
        // two indicator dots.
        String[] images = goodsInfoModel.getGoods_image().split(",");
        for (int i = 0; i < images.length; i++) {
            imageUrls.add(images[i]);
        }
        bannerAdapter.setItems(imageUrls);
        buildIndicator(bannerIndicator, imageUrls.size());
        if (null != goodsInfoModel.getGoods_info()) {
            // The base info is also passed to the hosting activity through showGoods before the
            // text fields are filled. Each text field is written only when its value is non-empty,
            // so an empty value leaves the previous text in place.
            GoodsBaseInfo goodsBaseInfo = goodsInfoModel.getGoods_info();
            ((GoodsDetailsActivity) getActivity()).showGoods(goodsInfoModel);
            if (goodsBaseInfo.getGoods_name() != null && !TextUtils.isEmpty(goodsBaseInfo.getGoods_name())) {
                nameText.setText(goodsBaseInfo.getGoods_name());
            }
            if (goodsBaseInfo.getGoods_jingle() != null && !TextUtils.isEmpty(goodsBaseInfo.getGoods_jingle())) {
                jingleText.setText(goodsBaseInfo.getGoods_jingle());//商品属性
            }
            if (goodsBaseInfo.getGoods_price() != null && !TextUtils.isEmpty(goodsBaseInfo.getGoods_price())) {
                priceText.setText("￥" + goodsBaseInfo.getGoods_price());//商品价格
            }
            if (goodsBaseInfo.getGoods_salenum() != null && !TextUtils.isEmpty(goodsBaseInfo.getGoods_salenum())) {
                salesText.setText("销量：" + goodsBaseInfo.getGoods_salenum() + "件");//销量
            }
        }
        // The delivery line joins the area name and the store text with two spaces between them,
        // after a fixed prefix.
        if (null != goodsInfoModel.getGoods_hair_info()) {
            areaText.setText("送至  " + goodsInfoModel.getGoods_hair_info().getArea_name() + "  " + goodsInfoModel.getGoods_hair_info().getIf_store_cn());
            freightText.setText(goodsInfoModel.getGoods_hair_info().getContent());//运费
        }
        //构建规格view
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        // Spec chips are built only when goods_info is present, so a model without it leaves the
        // flow layout empty.
        specsFlowLayout.removeAllViews();
        if (null != goodsInfoModel.getGoods_info()) {
            ArrayList<GoodsBaseInfo.SpecCurrItem> spec_curr = goodsInfoModel.getGoods_info().getGoods_spec_curr();
            ArrayList<GoodsSpecItem> spec = goodsInfoModel.getGoods_spec_list();
            // Pairs each current spec value with the spec list entry at the same index, so the
            // spec list must have an entry at every index of spec_curr.
            if (null != spec_curr && spec_curr.size() > 0) {
                for (int i = 0; i < spec_curr.size(); i++) {
                    TextView item = new TextView(getActivity());
                    item.setText(spec.get(i).getName() + ":" + spec_curr.get(i).getName());
                    item.setPadding(20, 10, 20, 10);
                    item.setBackgroundResource(R.drawable.goods_detail_params_bg_normal_drawable);
                    ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    marginLayoutParams.leftMargin = 10;
                    marginLayoutParams.rightMargin = 10;
                    marginLayoutParams.topMargin = 5;
                    marginLayoutParams.bottomMargin = 5;
                    specsFlowLayout.addView(item, marginLayoutParams);
                }
            } else {
                // With no current spec values, a single fixed default chip is shown instead.
                TextView item = new TextView(getActivity());
                item.setText("默认");
                item.setPadding(20, 10, 20, 10);
                item.setBackgroundResource(R.drawable.goods_detail_params_bg_normal_drawable);
                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                marginLayoutParams.leftMargin = 10;
                marginLayoutParams.rightMargin = 10;
                marginLayoutParams.topMargin = 5;
                marginLayoutParams.bottomMargin = 5;
                specsFlowLayout.addView(item, marginLayoutParams);
            }
        }

        // The promotion section is shown only when at least one rule exists; otherwise it is
        // hidden and its old rows stay in place.
        if (null != goodsInfoModel.getMansong_info() && null != goodsInfoModel.getMansong_info().getRules() && goodsInfoModel.getMansong_info().getRules().size() > 0) {
            mansongLayout.removeAllViews();
            mansongLayout.setVisibility(LinearLayout.VISIBLE);
            mansongLayout.removeAllViews();
            ArrayList<MansongInfo.MansongItem> mansongItems = goodsInfoModel.getMansong_info().getRules();
            for (int i = 0; i < mansongItems.size(); i++) {
                View mansongItem = layoutInflater.inflate(R.layout.goods_detail_mansong_item_layout, null, false);
                TextView txt_mansong_des = (TextView) mansongItem.findViewById(R.id.txt_mansong_des);
                ImageView img_mansong = (ImageView) mansongItem.findViewById(R.id.img_mansong);
                // The text joins the rule's price and discount, so price 100 with discount 10
                // reads "满100送10". A rule whose goods id is above zero also gets a gift suffix and
                // a gift image, and other rules hide the image.
                String des = "满" + mansongItems.get(i).getPrice() + "送" + mansongItems.get(i).getDiscount();
                //赠品
                if ((mansongItems.get(i).getGoods_id()) > 0) {
                    des = des + "，再送：";
                    img_mansong.setVisibility(ImageView.VISIBLE);
                    ImageLoaderManager.getInstance().displayImage(mansongItems.get(i).getGoods_image_url(), img_mansong,
                            R.mipmap.news_pic_fail_bg,
                            R.mipmap.default_img_bg,
                            R.mipmap.default_img_bg);
                } else {
                    img_mansong.setVisibility(ImageView.GONE);
                }
                txt_mansong_des.setText(des);
                mansongLayout.addView(mansongItem);
            }
        } else {
            mansongLayout.setVisibility(LinearLayout.GONE);
        }
        //商家信息
        if (null != goodsInfoModel.getStore_info()) {
            // Store name and credit are written only when present. The offstore title click is
            // attached only when a store id exists, while the store-name click is always attached
            // with the current store info.
            StoreInfo storeInfo = goodsInfoModel.getStore_info();
            if (storeInfo.getStore_name() != null && !TextUtils.isEmpty(storeInfo.getStore_name())) {
                storeNameText.setText(storeInfo.getStore_name());//店铺名称
            }
            if (storeInfo.getStore_id() != null && !TextUtils.isEmpty(storeInfo.getStore_id())) {
                offstoreTitleLayout.setOnClickListener(new OffStoreClickListener(this, storeInfo));
            }
            storeNameText.setOnClickListener(new StoreEntryClickListener(this, storeInfo));
            // All three credit entries are read once the credit object exists.
            if (null != storeInfo.getStore_credit()) {
                creditScoreViews[0].setText(storeInfo.getStore_credit().getStore_desccredit().getCredit());
                creditScoreViews[1].setText(storeInfo.getStore_credit().getStore_servicecredit().getCredit());
                creditScoreViews[2].setText(storeInfo.getStore_credit().getStore_deliverycredit().getCredit());
                creditPercentViews[0].setText(storeInfo.getStore_credit().getStore_desccredit().getPercent_text());
                creditPercentViews[1].setText(storeInfo.getStore_credit().getStore_servicecredit().getPercent_text());
                creditPercentViews[2].setText(storeInfo.getStore_credit().getStore_deliverycredit().getPercent_text());
            }
        }
        //门店信息
        OffStoreModel offstores = goodsInfoModel.getOffstores();
        // At most three nearby stores are listed. When the list is empty, both the title and the
        // container are hidden.
        offstoreContainer.removeAllViews();
        if (offstores != null && offstores.getList().size() > 0) {
            offstoreTitleLayout.setVisibility(FrameLayout.VISIBLE);
            offstoreContainer.setVisibility(LinearLayout.VISIBLE);
            // A list of 5 stores gives count 3, and a list of 2 gives count 2.
            int count = offstores.getList().size() <= 3 ? offstores.getList().size() : 3;
            for (int i = 0; i < count; i++) {
                BlockOffStoreItem item = offstores.getList().get(i);
                View offstoreItem = layoutInflater.inflate(R.layout.goods_detail_offstores_item_layout, null, false);
                ImageView img_offsoter = (ImageView) offstoreItem.findViewById(R.id.img_main);
                // The image URL is the model's shared path followed by the item's avatar value.
                ImageLoaderManager.getInstance().displayImage(offstores.getPath() + item.getAvatar(),
                        img_offsoter,
                        R.mipmap.news_pic_fail_bg,
                        R.mipmap.default_img_bg,
                        R.mipmap.default_img_bg);
                TextView offsoterName = (TextView) offstoreItem.findViewById(R.id.txt_offsoter_name);
                offsoterName.setText(item.getName());
                TextView offstoreAddress = (TextView) offstoreItem.findViewById(R.id.txt_offsoter_address);
                offstoreAddress.setText(item.getAddress());
                // The distance arrives as text, is parsed to a Double, and then formatted for
                // display.
                Double dis = Double.valueOf(item.getDistance());
                TextView offsoterDistance = (TextView) offstoreItem.findViewById(R.id.txt_offsoter_distance);
                offsoterDistance.setText(DistanceFormatter.formatDistance(dis));
                offstoreContainer.addView(offstoreItem);
                offstoreItem.setOnClickListener(new OffStoreItemClickListener(this, item));
            }
        } else {
            offstoreTitleLayout.setVisibility(FrameLayout.GONE);
            offstoreContainer.setVisibility(LinearLayout.GONE);
        }

        //加载 相关商品
        commendContainer.removeAllViews();
        // Recommended goods are laid out four per row.
        ArrayList<GoodsCommendItem> commendItems = goodsInfoModel.getGoods_commend_list();
        if (commendItems != null && commendItems.size() > 0) {
            // The row count rounds up. For example, 10 items give 10 / 4 = 2 with 2 left over, so
            // count becomes 3: rows 0 and 1 show items 0–7, and row 2 shows items 8 and 9.
            int count = commendItems.size() / 4;
            int left = commendItems.size() % 4;
            if (left > 0) {
                count = count + 1;
            }
            for (int i = 0; i < count; i++) {
                View goodsItem = layoutInflater.inflate(R.layout.goods_detail_goods_commend_item_layout, null, false);
                AutoAdjustImageView[] autoAdjustImageViews = new AutoAdjustImageView[4];
                TextView[] goodsItems = new TextView[4];
                TextView[] goodsStores = new TextView[4];
                LinearLayout[] commendItemLayouts = new LinearLayout[4];
                commendItemLayouts[0] = (LinearLayout) goodsItem.findViewById(R.id.ll_item01);
                commendItemLayouts[1] = (LinearLayout) goodsItem.findViewById(R.id.ll_item02);
                commendItemLayouts[2] = (LinearLayout) goodsItem.findViewById(R.id.ll_item03);
                commendItemLayouts[3] = (LinearLayout) goodsItem.findViewById(R.id.ll_item04);
                autoAdjustImageViews[0] = (AutoAdjustImageView) goodsItem.findViewById(R.id.img_main01);
                autoAdjustImageViews[1] = (AutoAdjustImageView) goodsItem.findViewById(R.id.img_main02);
                autoAdjustImageViews[2] = (AutoAdjustImageView) goodsItem.findViewById(R.id.img_main03);
                autoAdjustImageViews[3] = (AutoAdjustImageView) goodsItem.findViewById(R.id.img_main04);
                goodsItems[0] = (TextView) goodsItem.findViewById(R.id.txt_goods_name01);
                goodsItems[1] = (TextView) goodsItem.findViewById(R.id.txt_goods_name02);
                goodsItems[2] = (TextView) goodsItem.findViewById(R.id.txt_goods_name03);
                goodsItems[3] = (TextView) goodsItem.findViewById(R.id.txt_goods_name04);
                goodsStores[0] = (TextView) goodsItem.findViewById(R.id.txt_goods_price01);
                goodsStores[1] = (TextView) goodsItem.findViewById(R.id.txt_goods_price02);
                goodsStores[2] = (TextView) goodsItem.findViewById(R.id.txt_goods_price03);
                goodsStores[3] = (TextView) goodsItem.findViewById(R.id.txt_goods_price04);
                // In a partial last row, slots at or past `left` hide their name, price and image.
                // In the 10-item example, slots 2 and 3 of row 2 are hidden.
                if (i == count - 1 && commendItems.size() % 4 > 0) {
                    for (int j = 0; j < 4; j++) {
                        if (j < left) {
                            GoodsCommendItem item = commendItems.get(i * 4 + j);
                            goodsItems[j].setText(item.getGoods_name());
                            goodsStores[j].setText("￥" + item.getGoods_promotion_price());
                            ImageLoaderManager.getInstance().displayImage(item.getGoods_image_url(), autoAdjustImageViews[j],
                                    R.mipmap.news_pic_fail_bg,
                                    R.mipmap.default_img_bg,
                                    R.mipmap.default_img_bg);
                            commendItemLayouts[j].setOnClickListener(new CommendItemClickListener(this, item));
                        } else {
                            goodsItems[j].setVisibility(TextView.GONE);
                            goodsStores[j].setVisibility(TextView.GONE);
                            autoAdjustImageViews[j].setVisibility(AutoAdjustImageView.GONE);
                        }
                    }
                } else {
                    // Full rows read four items starting at index i * 4, and their clicks use
                    // CommendItemAltClickListener, whereas the partial last row uses
                    // CommendItemClickListener.
                    for (int j = 0; j < 4; j++) {
                        GoodsCommendItem item = commendItems.get(i * 4 + j);
                        goodsItems[j].setText(item.getGoods_name());
                        goodsStores[j].setText("￥" + item.getGoods_promotion_price());
                        ImageLoaderManager.getInstance().displayImage(item.getGoods_image_url(), autoAdjustImageViews[j],
                                R.mipmap.news_pic_fail_bg,
                                R.mipmap.default_img_bg,
                                R.mipmap.default_img_bg);
                        commendItemLayouts[j].setOnClickListener(new CommendItemAltClickListener(this, item));
                    }
                }
                commendContainer.addView(goodsItem);
            }
        }
    }

    /**
     * Only page selection matters here; it moves the highlighted indicator dot to the selected
     * page.
     */
    protected class TopPageChangedListener implements ViewPager.OnPageChangeListener {

        public TopPageChangedListener() {
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int position) {
            Logger.debug(TAG, "OnPageChangeListener 's position:" + position);
            highlightIndicator(position);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }

    /**
     * Accepts the voucher list only when the tag matches requestTag, there is no error, and the
     * list is non-null; it then hands the list to the hosting activity to display.
     */
    @SubscribeEvent(eventClass = ICouponsClient.class)
    public void onCouponList(CouponModel couponModel, String tag, MarketError error) {
        if (tag.equals(requestTag)) {
            if (error == null) {
                if (couponModel.getVoucher_list() != null) {
                    ((GoodsDetailsActivity) getActivity()).showCoupons(couponModel.getVoucher_list());
                }
            }
        }
    }

    /**
     * This handler has no tag parameter, so unlike onCouponList it does not filter by requestTag.
     */
    @SubscribeEvent(eventClass = ICouponsClient.class)
    public void onGetCoupon(BaseMsgEntity entity, MarketError error) {
        if (error != null) {
            // An error whose code string is "202" opens the login screen; other errors produce no
            // message.
            if ("202".equals(error.getCode())) {
                LoginActivity.start(getActivity());
            }
        }
        // Without an error, a non-zero entity code shows the server's message, and code 0 shows a
        // success toast.
        if (error == null && entity.getCode() != 0) {
            TipToast.showMessage(entity.getMessage());
        }
        if (error == null && entity.getCode() == 0) {
            TipToast.showMessage("领取优惠券成功");
        }
    }

    /**
     * The coupon click does nothing until a detail result has set storeId.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_you:
                if (!TextUtils.isEmpty(storeId)) {
                    CoreBus.getCoreService(ICouponsRequest.class).loadCouponList(storeId, requestTag);
                }
                break;
            case R.id.ll_area_select:
                // The area selection state is reset, and a progress dialog is shown, before each
                // new query; notifyAreaInfo dismisses the dialog.
                areaIndex = 0;
                provinceId = null;
                cityId = null;
                districtId = null;
                loadingDialog = ProgressDialogHelper.createProgressDialog(getActivity(), getString(R.string.dialog_loading));
                // Queries areas under parent id 0 and tags the request with requestTag, so
                // notifyAreaInfo accepts only this fragment's result.
                CoreBus.getCoreService(ILocationPresenter.class).queryAreasByParent(0, requestTag);
                break;
            // Opens the activity's spec popup with argument 0.
            case R.id.ll_specs_container:
                ((GoodsDetailsActivity) getActivity()).showSpecPopup(0);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Forwards the container's current view index to the activity, which animates its title.
     */
    @Override
    public void onCurrentViewIndexChange(int index) {
        ((GoodsDetailsActivity) getActivity()).animateTitle(index);
    }

    /**
     * Runs only for results tagged with requestTag. A non-empty list opens the selection dialog,
     * an empty or null one shows toasts, and the progress dialog is dismissed in both cases.
     */
    @SubscribeEvent(eventClass = ILocationClient.class)
    public void notifyAreaInfo(List<AreaInfo> model, String method) {
        if (requestTag.equals(method)) {
            if (model != null && model.size() > 0) {
                showAddressDialog(model);
            } else {
                TipToast.showMessage("没有地址~");
                TipToast.showMessage("");
            }
            ProgressDialogHelper.dismissProgressDialog(loadingDialog);
        }
    }

    /**
     * Builds a fresh dialog on each call and fills its list with the given areas; item taps go to
     * AreaSelectListener, which receives this fragment.
     */
    private void showAddressDialog(List<AreaInfo> model) {
        areaDialogBuilder = new AlertDialog.Builder(getActivity());
        areaDialog = areaDialogBuilder.create();
        if (areaDialog.isShowing()) {
            areaDialog.hide();
        }

        areaDialog = areaDialogBuilder.create();

        areaDialog.setCancelable(true);
        areaDialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before its window content is set, and the list is then looked up
        // from that window.
        areaDialog.show();
        Window window = areaDialog.getWindow();
        window.setContentView(R.layout.address_list_fragment);

        ListView addressList = (ListView) window.findViewById(R.id.address_listview);
        addressAdapter = new AreaPopupAdapter(getActivity());
        addressList.setAdapter(addressAdapter);
        addressList.setOnItemClickListener(new AreaSelectListener(this));
        addressAdapter.setItems(model);
    }


    /**
     * These navigation helpers are package-visible, so classes in the package holding this
     * fragment can open store, web and goods pages.
     */
    void openStorePage(String storeId) {
        StoreHomePageActivity.start(getActivity(), storeId);
    }

    final void openWebPage(String url) {
        IntentRouter.openDetailPage(getActivity(), 1, url);
    }

    final void openGoodsDetail(String goodsId) {
        GoodsDetailsActivity.start(getActivity(), goodsId);
    }

    /**
     * 创建指示器
     */
    private void buildIndicator(LinearLayout parentLayout, int indicatorCount) {
        // Builds one dot per banner image, each with 10 pixels of right padding, then highlights
        // the first dot.
        parentLayout.removeAllViews();
        for (int i = 0; i < indicatorCount; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView imageView = new ImageView(getActivity());
            imageView.setPadding(0, 0, 10, 0);
            parentLayout.addView(imageView, params);
        }
        highlightIndicator(0);
    }

    /**
     * 切换指示器
     */
    protected void highlightIndicator(int position) {
        // Returns early when there are no dots, which also avoids dividing by zero in the modulo
        // below.
        if (bannerIndicator == null || bannerIndicator.getChildCount() == 0) {
            return;
        }
        for (int j = 0; j < bannerIndicator.getChildCount(); j++) {
            ImageView imageView = (ImageView) bannerIndicator.getChildAt(j);
            // The position is reduced modulo the dot count, so positions from the infinite banner
            // map onto the dots. With 3 dots, position 7 highlights dot 1.
            position = position % bannerIndicator.getChildCount();
            if (position == j) {
                imageView.setImageResource(R.mipmap.banner_pressed);
            } else {
                imageView.setImageResource(R.mipmap.banner_unpressed);
            }
        }
    }
}
