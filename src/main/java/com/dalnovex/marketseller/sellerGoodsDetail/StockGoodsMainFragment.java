/*
 * Shows one goods item's detail page and fills it from the reply to a request sent over the core
 * bus. onCreate reads goodsId from the arguments. onViewCreated sends the detail request through
 * SellerGoodsDetailService and loads an H5 detail page into the WebView. onGoodsDetailInfo matches
 * the reply by goods id and hands the model to bindGoodsInfo, which fills the banner, base info,
 * delivery, spec chips, store credit, up to three offline stores and the recommended grid. A
 * requestTag built once per instance matches coupon-list and area replies to this page. A tap on
 * the area row queries areas, and the reply opens a list dialog.
 */
package com.dalnovex.marketseller.sellerGoodsDetail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.net.Uri;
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
import com.dalnovex.market.goodsDetsil.GoodsDetailsActivity;
import com.dalnovex.market.login.LoginActivity;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.AutoAdjustImageView;
import com.dalnovex.market.ui.widget.ScrollViewContainer;
import com.dalnovex.market.ui.widget.XCFlowLayout;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.market.viewpager.InfiniteBannerView;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.coupons.ICouponsClient;
import com.dalnovex.marketcore.coupons.ICouponsRequest;
import com.dalnovex.marketcore.coupons.model.CouponModel;
import com.dalnovex.marketcore.entity.block.BlockOffStoreItem;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.goodsDetail.model.GoodsBaseInfo;
import com.dalnovex.marketcore.goodsDetail.model.GoodsCommendItem;
import com.dalnovex.marketcore.goodsDetail.model.GoodsInfoModel;
import com.dalnovex.marketcore.goodsDetail.model.GoodsSpecItem;
import com.dalnovex.marketcore.goodsDetail.model.StoreInfo;
import com.dalnovex.marketcore.location.ILocationClient;
import com.dalnovex.marketcore.location.ILocationPresenter;
import com.dalnovex.marketcore.seller.sellerGoodsDetail.ISellerGoodsDetailClient;
import com.dalnovex.marketcore.seller.sellerGoodsDetail.SellerGoodsDetailService;
import com.dalnovex.marketcore.storeHomePage.model.OffStoreModel;
import com.dalnovex.marketseller.launcher.ActivityRouter;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.log.Logger;
import framework.util.DistanceFormatter;

import java.util.ArrayList;
import java.util.List;

public class StockGoodsMainFragment extends BaseEmptyFragment implements View.OnClickListener, ScrollViewContainer.OnCurrentViewIndexChangeListener {

    /**
     * Serves as the page name, as the log tag and as the prefix of requestTag.
     */
    protected static final String TAG = StockGoodsMainFragment.class.getSimpleName();

    private ScrollViewContainer scrollContainer;

    /*商品轮播*/
    private InfiniteBannerView bannerView;
    private BannerAdapter bannerAdapter;
    private LinearLayout bannerIndicator;

    /*商品基本信息*/
    private TextView goodsNameText, goodsDescText, goodsPriceText, goodsSaleNumText;

    /*业务逻辑相关*/
    private String goodsId, storeId;
    private View rootView;
    private LinearLayout areaSelectLayout;//选择配送区域按钮
    TextView areaInfoText;//选择配送区域的地区显示
    private TextView freightInfoText; //货物购买运送信息
    private LinearLayout specsContainer;//选择规格容器
    private LinearLayout mansongContainer;
    private FrameLayout couponPanel;//优惠券选择面板
    private LinearLayout commendGoodsContainer;//推荐商品列表
    private WebView detailWebView;//详情图片

    /*店铺信息*/
    private TextView storeNameText;//店铺名称
    /**
     * Index 0, 1 and 2 receive the description, service and delivery credit values, in that order;
     * storeCreditPercentTexts uses the same order.
     */
    private TextView[] storeCreditTexts = new TextView[3];//3种评价
    private TextView[] storeCreditPercentTexts = new TextView[3];
    private FrameLayout offstoreTitleLayout;
    private LinearLayout offstoreContainer;

    /**
     * Built once per fragment instance from TAG plus its creation time, so onCouponList and
     * notifyAreaInfo ignore replies that carry another instance's tag.
     */
    String requestTag = TAG + System.currentTimeMillis();

    @Override
    protected String getPageName() {
        return TAG;
    }

    /**
     * Attaches the given arguments; onCreate reads the "goodsId" string from them, and null
     * arguments leave goodsId null.
     */
    public static Fragment newInstance(Bundle args) {
        Fragment fragment = new StockGoodsMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without this key goodsId stays null, and onViewCreated switches the status straight
            // away instead of loading.
            goodsId = bundle.getString("goodsId");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_goods_main_layout, container, false);
        attachStatusView(rootView.findViewById(R.id.fl_container));
        initViews(rootView);

        return rootView;
    }


    private void initViews(View view) {
        scrollContainer = (ScrollViewContainer) view.findViewById(R.id.sv_container);
        // The container reports its current view index to onCurrentViewIndexChange, which passes
        // it to the activity's title bar.
        scrollContainer.setOnCurrentViewIndexChangeListener(this);

        bannerView = (InfiniteBannerView) view.findViewById(R.id.banner_list);
        bannerIndicator = (LinearLayout) view.findViewById(R.id.banner_logo);
        // The adapter starts empty; bindGoodsInfo later gives it the split image URLs.
        bannerAdapter = new BannerAdapter(getContext(), 1.0f);
        bannerView.setListAdapter(bannerAdapter);
        // Page changes reselect the dot in the indicator that createIndicators builds.
        bannerView.setOnPageChangeListener(new TopPageChangedListener());
        bannerView.setOnItemClickListener(new BannerImageClickListener(this));

        goodsNameText = (TextView) view.findViewById(R.id.txt_goods_name);
        goodsDescText = (TextView) view.findViewById(R.id.txt_goods_des);
        goodsPriceText = (TextView) view.findViewById(R.id.txt_goods_price);
        goodsSaleNumText = (TextView) view.findViewById(R.id.txt_goods_salenum);

        areaSelectLayout = (LinearLayout) view.findViewById(R.id.ll_area_select);
        // A tap on this row starts the area picking flow in onClick.
        areaSelectLayout.setOnClickListener(this);
        areaInfoText = (TextView) view.findViewById(R.id.txt_are_info);
        freightInfoText = (TextView) view.findViewById(R.id.txt_freight_info);

        specsContainer = (LinearLayout) view.findViewById(R.id.ll_specs_container);
        // The specs, mansong and coupon containers start hidden.
        specsContainer.setVisibility(View.GONE);
        specFlowLayout = (XCFlowLayout) view.findViewById(R.id.xcf_show_spac_selected);

        mansongContainer = (LinearLayout) view.findViewById(R.id.ll_mansong_container);
        mansongContainer.setVisibility(View.GONE);

        couponPanel = (FrameLayout) view.findViewById(R.id.fl_you);
        couponPanel.setVisibility(View.GONE);

        storeNameText = (TextView) view.findViewById(R.id.txt_store_name);

        storeCreditTexts[0] = (TextView) view.findViewById(R.id.txt_store_credit01);
        storeCreditTexts[1] = (TextView) view.findViewById(R.id.txt_store_credit02);
        storeCreditTexts[2] = (TextView) view.findViewById(R.id.txt_store_credit03);

        storeCreditPercentTexts[0] = (TextView) view.findViewById(R.id.txt_store_credit_txt01);
        storeCreditPercentTexts[1] = (TextView) view.findViewById(R.id.txt_store_credit_txt02);
        storeCreditPercentTexts[2] = (TextView) view.findViewById(R.id.txt_store_credit_txt03);

        offstoreTitleLayout = (FrameLayout) view.findViewById(R.id.ff_offstore_title);
        offstoreContainer = (LinearLayout) view.findViewById(R.id.ll_offstore_container);

        commendGoodsContainer = (LinearLayout) view.findViewById(R.id.ll_commend_goods_container);

        detailWebView = (WebView) view.findViewById(R.id.wv_goods_detail);
        WebSettings webSettings = detailWebView.getSettings();
        // Scripts are enabled so the H5 detail page can run; wide viewport plus overview mode
        // scales the page to fit the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sets a status before any request. With a goodsId, onGoodsDetailInfo replaces it when the
        // reply arrives; without one, a different status is set at once.
        showStatus(4);

        if (goodsId != null) {
            loadGoodsDetail(goodsId);
        } else {
            showStatus(1);
        }

    }

    /*
        * 获取商品详情，详情通过h5加载
        * */
    void loadGoodsDetail(String goodsId) {
        // Resets the status, so a repeat call starts from the same state as the first load.
        showStatus(4);

        BDLocation location = MarketApplication.getInstance().getLastLocation();
        String param = "&goods_id=" + goodsId;
        // Coordinates are appended only when a last location exists and both values are positive;
        // a latitude of 0 or a negative longitude leaves the request with goods_id alone.
        if (location != null && location.getLatitude() > 0 && location.getLongitude() > 0) {
            param += "&lng=" + location.getLongitude() + "&lat=" + location.getLatitude();
        }

        // The reply arrives later as an ISellerGoodsDetailClient event that onGoodsDetailInfo
        // handles, keyed by goodsId.
        CoreBus.getCoreService(SellerGoodsDetailService.class).loadGoodsDetail(param, goodsId);

        // The detail images come from an H5 page loaded alongside the data request; the goods id
        // is URI-encoded before it goes into the query string.
        detailWebView.loadUrl("https://wap.market.example/tmpl/product_info.html?goods_id=" + Uri.encode(goodsId) + "&client=android");
    }

    /**
     * Receives every goods detail result on the bus and ignores those for other goods ids. A page
     * without a goodsId ignores them all.
     */
    @SubscribeEvent(eventClass = ISellerGoodsDetailClient.class)
    public void onGoodsDetailInfo(GoodsInfoModel goodsInfoModel, String goodsId, MarketError error) {
        if (this.goodsId != null && this.goodsId.equals(goodsId)) {
            if (goodsInfoModel != null) {
                bindGoodsInfo(goodsInfoModel);
                if (goodsInfoModel.getStore_info() != null) {
                    // storeId is set only here, so a tap on the coupon panel loads nothing until a
                    // reply with store info has arrived.
                    storeId = goodsInfoModel.getStore_info().getStore_id();
                }

                showStatus(3);

            } else {
                // A null model for this goods id sets a different status; the error argument is
                // not read.
                showStatus(2);
            }

        }
    }

    /**
     * Fills every section from one model and can run again: each dynamic container is cleared
     * before children are added, so a later reply replaces the earlier content rather than adding
     * to it.
     */
    private void bindGoodsInfo(GoodsInfoModel goodsInfo) {
        //商品图片
        imageUrls.clear();
        // Images arrive as one comma-separated string; for example "a.jpg,b.jpg" gives two banner
        // pages and two indicator dots.
        String[] imgArary = goodsInfo.getGoods_image().split(",");

        for (int i = 0; i < imgArary.length; i++) {
            imageUrls.add(imgArary[i]);
        }

        bannerAdapter.setItems(imageUrls);
        createIndicators(bannerIndicator, imageUrls.size());

        //商品基础信息
        if (goodsInfo.getGoods_info() != null) {

            GoodsBaseInfo baseInfo = goodsInfo.getGoods_info();//取出商品的基础信息
            StockGoodsActivity goodsDetailsActivity = (StockGoodsActivity) getActivity();
            // The model is also stored on the activity; the cast requires the host to be a
            // StockGoodsActivity.
            goodsDetailsActivity.setGoodsInfo(goodsInfo);//存储商品信息

            //商品名称
            if ((baseInfo.getGoods_name() != null) && (!TextUtils.isEmpty(baseInfo.getGoods_name()))) {
                goodsNameText.setText(baseInfo.getGoods_name());
            }

            //商品广告语
            if ((baseInfo.getGoods_jingle() != null) && (!TextUtils.isEmpty(baseInfo.getGoods_jingle()))) {
                goodsDescText.setText(baseInfo.getGoods_jingle());
            }

            //商品价格
            if ((baseInfo.getGoods_price() != null) && (!TextUtils.isEmpty(baseInfo.getGoods_price()))) {
                goodsPriceText.setText("￥" + baseInfo.getGoods_stockprice());
            }

            //商品销量
            if ((baseInfo.getGoods_salenum() != null) && (!TextUtils.isEmpty(baseInfo.getGoods_salenum()))) {
                // A salenum of "12", for example, is shown as 销量：12件.
                goodsSaleNumText.setText("销量：" + baseInfo.getGoods_salenum() + "件");
            }
        }

        //配送信息
        if (goodsInfo.getGoods_hair_info() != null) {
            // Shows 送至, then the area name, then the store text, with two spaces between them.
            areaInfoText.setText("送至  " + goodsInfo.getGoods_hair_info().getArea_name() + "  " + goodsInfo.getGoods_hair_info().getIf_store_cn());
            freightInfoText.setText(goodsInfo.getGoods_hair_info().getContent());
        }

        //规格参数
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // Cleared first so that a repeat bind does not duplicate the chips.
        specFlowLayout.removeAllViews();
        if (goodsInfo.getGoods_info() != null) {
            ArrayList<GoodsBaseInfo.SpecCurrItem> specCurrArray = goodsInfo.getGoods_info().getGoods_spec_curr();
            ArrayList<GoodsSpecItem> specArray = goodsInfo.getGoods_spec_list();
            //字符串拼接
            if ((specCurrArray != null) && (specCurrArray.size() > 0)) {
                // Each chip pairs the i-th spec name with the i-th current value, for example
                // Color:Red, so specArray needs at least as many entries as specCurrArray.
                for (int i = 0; i < specCurrArray.size(); i++) {

                    TextView specTxt = new TextView(getActivity());
                    String specStr = specArray.get(i).getName() + ":" + specCurrArray.get(i).getName();
                    specTxt.setText(specStr);
                    // Padding and margins here are raw pixel values.
                    specTxt.setPadding(20, 10, 20, 10);
                    specTxt.setBackgroundResource(R.drawable.goods_detail_params_bg_normal_drawable);
                    ViewGroup.MarginLayoutParams txtParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    txtParams.leftMargin = 10;
                    txtParams.rightMargin = 10;
                    txtParams.topMargin = 5;
                    txtParams.bottomMargin = 5;
                    specFlowLayout.addView(specTxt, txtParams);
                }
            } else {
                // With no current spec values a single 默认 chip is shown; with no goods_info at all
                // the flow layout stays empty.
                TextView specTxt = new TextView(getActivity());
                String specStr = "默认";
                specTxt.setText(specStr);
                specTxt.setPadding(20, 10, 20, 10);
                specTxt.setBackgroundResource(R.drawable.goods_detail_params_bg_normal_drawable);

                ViewGroup.MarginLayoutParams txtParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                txtParams.leftMargin = 10;
                txtParams.rightMargin = 10;
                txtParams.topMargin = 5;
                txtParams.bottomMargin = 5;
                specFlowLayout.addView(specTxt, txtParams);
            }
        }

        //门店信息
        if (goodsInfo.getStore_info() != null) {
            StoreInfo storeInfo = goodsInfo.getStore_info();

            //门店名称
            if ((storeInfo.getStore_name() != null) && (!TextUtils.isEmpty(storeInfo.getStore_name()))) {
                storeNameText.setText(storeInfo.getStore_name());
            }

            // The offline-store title becomes clickable only when the store id is non-empty, while
            // the store name below is clickable whenever store info exists.
            if ((storeInfo.getStore_id() != null) && (!TextUtils.isEmpty(storeInfo.getStore_id()))) {
                offstoreTitleLayout.setOnClickListener(new PlaceholderClickListener(this));
            }

            //进入店铺的点击按钮
            storeNameText.setOnClickListener(new PlaceholderClickListener2(this));

            //门店评价
            if (storeInfo.getStore_credit() != null) {
                // Reads all three credit sub-objects, so when store_credit is present, its
                // description, service and delivery parts must all be present.
                storeCreditTexts[0].setText(storeInfo.getStore_credit().getStore_desccredit().getCredit());
                storeCreditTexts[1].setText(storeInfo.getStore_credit().getStore_servicecredit().getCredit());
                storeCreditTexts[2].setText(storeInfo.getStore_credit().getStore_deliverycredit().getCredit());

                storeCreditPercentTexts[0].setText(storeInfo.getStore_credit().getStore_desccredit().getPercent_text());
                storeCreditPercentTexts[1].setText(storeInfo.getStore_credit().getStore_servicecredit().getPercent_text());
                storeCreditPercentTexts[2].setText(storeInfo.getStore_credit().getStore_deliverycredit().getPercent_text());
            }
        }

        //线下门店
        OffStoreModel offStoreModel = goodsInfo.getOffstores();
        // Cleared on every bind; the whole section is hidden when the model is null or its list is
        // empty.
        offstoreContainer.removeAllViews();
        if (offStoreModel != null && offStoreModel.getList().size() > 0) {
            int offstoreNum;
            offstoreTitleLayout.setVisibility(View.VISIBLE);
            offstoreContainer.setVisibility(View.VISIBLE);
            // At most three stores are shown: five stores in the list give three rows, and two
            // give two.
            if (offStoreModel.getList().size() <= 3) {
                offstoreNum = offStoreModel.getList().size();
            } else {
                offstoreNum = 3;
            }
            for (int i = 0; i < offstoreNum; i++) {
                // List entries are cast to BlockOffStoreItem, so the model's list must hold that
                // type.
                BlockOffStoreItem offStoreItem = (BlockOffStoreItem) offStoreModel.getList().get(i);
                View offstoreItemRoot = inflater.inflate(R.layout.goods_detail_offstores_item_layout, null, false);

                //图片
                ImageLoaderManager.getInstance().displayImage(offStoreModel.getPath() + offStoreItem.getAvatar(), (ImageView) offstoreItemRoot.findViewById(R.id.img_main),
                        R.mipmap.news_pic_fail_bg, R.mipmap.default_img_bg, R.mipmap.default_img_bg);
                //商家
                ((TextView) offstoreItemRoot.findViewById(R.id.txt_offsoter_name)).setText(offStoreItem.getName());
                //门店地址
                ((TextView) offstoreItemRoot.findViewById(R.id.txt_offsoter_address)).setText(offStoreItem.getAddress());
                //距离
                Double distance = Double.valueOf(offStoreItem.getDistance());
                ((TextView) offstoreItemRoot.findViewById(R.id.txt_offsoter_distance)).setText(DistanceFormatter.formatDistance(distance));

                // A 1-pixel divider goes before every row except the first, so n rows get n-1
                // dividers.
                if (i > 0) {
                    //分割线
                    View lineJiange = new View(getActivity());
                    lineJiange.setBackgroundColor(Color.rgb(235, 235, 235));
                    LinearLayout.LayoutParams preLinParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    offstoreContainer.addView(lineJiange, preLinParams);
                }

                offstoreContainer.addView(offstoreItemRoot);

                // Each row's listener captures its own item, not a shared index.
                offstoreItemRoot.setOnClickListener(new OffstoreNaviClickListener(this, offStoreItem));
            }
        } else {
            offstoreTitleLayout.setVisibility(View.GONE);
            offstoreContainer.setVisibility(View.GONE);
        }

        //推荐商品列表
        commendGoodsContainer.removeAllViews();
        ArrayList<GoodsCommendItem> pullCommendList = goodsInfo.getGoods_commend_list();
        if ((pullCommendList != null) && (pullCommendList.size() > 0)) {
            //最后一行的商品数
            int lastRowFlag, lineCount;
            // Items are laid out in rows of four, with the row count rounded up; for example, 10
            // items give lineCount 2, then lastRowFlag 2 raises it to 3.
            lineCount = pullCommendList.size() / 4;
            lastRowFlag = pullCommendList.size() % 4;

            if (lastRowFlag > 0) {
                lineCount += 1;
            }

            for (int i = 0; i < lineCount; i++) {
                View listItem = inflater.inflate(R.layout.goods_detail_goods_commend_item_layout, null, false);
                AutoAdjustImageView[] images = new AutoAdjustImageView[4];
                TextView[] goodsNameText = new TextView[4];
                TextView[] goodsPriceText = new TextView[4];
                LinearLayout[] itemContainer = new LinearLayout[4];

                itemContainer[0] = (LinearLayout) listItem.findViewById(R.id.ll_item01);
                itemContainer[1] = (LinearLayout) listItem.findViewById(R.id.ll_item02);
                itemContainer[2] = (LinearLayout) listItem.findViewById(R.id.ll_item03);
                itemContainer[3] = (LinearLayout) listItem.findViewById(R.id.ll_item04);

                images[0] = (AutoAdjustImageView) listItem.findViewById(R.id.img_main01);
                images[1] = (AutoAdjustImageView) listItem.findViewById(R.id.img_main02);
                images[2] = (AutoAdjustImageView) listItem.findViewById(R.id.img_main03);
                images[3] = (AutoAdjustImageView) listItem.findViewById(R.id.img_main04);

                goodsNameText[0] = (TextView) listItem.findViewById(R.id.txt_goods_name01);
                goodsNameText[1] = (TextView) listItem.findViewById(R.id.txt_goods_name02);
                goodsNameText[2] = (TextView) listItem.findViewById(R.id.txt_goods_name03);
                goodsNameText[3] = (TextView) listItem.findViewById(R.id.txt_goods_name04);

                goodsPriceText[0] = (TextView) listItem.findViewById(R.id.txt_goods_price01);
                goodsPriceText[1] = (TextView) listItem.findViewById(R.id.txt_goods_price02);
                goodsPriceText[2] = (TextView) listItem.findViewById(R.id.txt_goods_price03);
                goodsPriceText[3] = (TextView) listItem.findViewById(R.id.txt_goods_price04);

                // Only a partial final row takes this branch; when the size is a multiple of four,
                // every row, including the last, fills all four slots.
                if (i == (lineCount - 1) && (pullCommendList.size() % 4) > 0) {
                    //最后一行，进行处理
                    for (int k = 0; k < 4; k++) {
                        // Slots past the remainder hide their name, price and image, but the slot
                        // container stays and gets no listener.
                        if (k < lastRowFlag) {
                            GoodsCommendItem item = pullCommendList.get(i * 4 + k);
                            goodsNameText[k].setText(item.getGoods_name());
                            goodsPriceText[k].setText("￥" + item.getGoods_promotion_price());

                            ImageLoaderManager.getInstance().displayImage(item.getGoods_image_url(), images[k],
                                    R.mipmap.news_pic_fail_bg, R.mipmap.default_img_bg, R.mipmap.default_img_bg);

                            itemContainer[k].setOnClickListener(new GoodsCommendClickListener(this, item));
                        } else {
                            goodsNameText[k].setVisibility(View.GONE);
                            goodsPriceText[k].setVisibility(View.GONE);
                            images[k].setVisibility(View.GONE);
                        }
                    }
                } else {
                    for (int k = 0; k < 4; k++) {
                        // Full rows read index i*4+k; for example, row 1 slot 2 is item 6.
                        GoodsCommendItem item = pullCommendList.get(i * 4 + k);
                        goodsNameText[k].setText(item.getGoods_name());
                        goodsPriceText[k].setText("￥" + item.getGoods_promotion_price());

                        ImageLoaderManager.getInstance().displayImage(item.getGoods_image_url(), images[k],
                                R.mipmap.news_pic_fail_bg, R.mipmap.default_img_bg, R.mipmap.default_img_bg);

                        // Full-row slots use GoodsCommendTapListener, while filled slots in a
                        // partial last row use GoodsCommendClickListener.
                        itemContainer[k].setOnClickListener(new GoodsCommendTapListener(this, item));
                    }
                }

                //添加到容器中
                commendGoodsContainer.addView(listItem);
            }
        }

    }

    /**
     * Acts only on error-free replies carrying this instance's tag, and passes a non-null voucher
     * list to the host activity's showCoupons.
     */
    @SubscribeEvent(eventClass = ICouponsClient.class)
    public void onCouponList(CouponModel coupons, String tag, MarketError error) {
        if (tag.equals(requestTag) && error == null) {
            if (coupons.getVoucher_list() != null) {
                ((GoodsDetailsActivity) getActivity()).showCoupons(coupons.getVoucher_list());
            }
        }
    }

    /**
     * Not filtered by tag: an error with code "202" opens login, a reply with a nonzero code shows
     * its message, and code 0 shows the success toast.
     */
    @SubscribeEvent(eventClass = ICouponsClient.class)
    public void onGetCoupon(BaseMsgEntity retModel, MarketError error) {
        if ((error != null) && ("202".equals(error.getCode()))) {
            LoginActivity.start(getActivity());
        }
        // Any other error code produces no message at all.
        if ((error == null) && retModel.getCode() != 0) {
            TipToast.showMessage(retModel.getMessage());
        }

        if ((error == null) && retModel.getCode() == 0) {
            TipToast.showMessage("领取优惠券成功");
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_you:
                // Coupon loading waits for the storeId from the detail reply; before that a tap
                // does nothing.
                if (!TextUtils.isEmpty(storeId)) {
                    CoreBus.getCoreService(ICouponsRequest.class).loadCouponList(storeId, requestTag);
                }
                break;

            case R.id.ll_area_select:
                // Resets the picking state to the top level, then asks for the areas whose parent
                // id is 0.
                selectedLevel = 0;
                selectedProvinceId = null;
                selectedCityId = null;
                selectedDistrictId = null;
                // notifyAreaInfo dismisses this progress dialog when the reply with the matching
                // tag arrives.
                loadingDialog = ProgressDialogHelper.createProgressDialog(getActivity(), getString(R.string.dialog_loading));
                CoreBus.getCoreService(ILocationPresenter.class).queryAreasByParent(0, requestTag);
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
    public void onCurrentViewIndexChange(int index) {
        // Passes the scroll container's index to the host's title bar; the cast requires the host
        // to be a StockGoodsActivity.
        StockGoodsActivity goodsDetailsActivity = (StockGoodsActivity) getActivity();
        goodsDetailsActivity.setTitleBarShown(index);
    }


    /**
     * Area picking state: the level being chosen and the ids picked so far, reset on each tap of
     * the area row.
     */
    int selectedLevel;
    String selectedProvinceId;
    String selectedCityId;
    String selectedDistrictId;
    String selectedAreaName = "";
    private ProgressDialog loadingDialog;

    @SubscribeEvent(eventClass = ILocationClient.class)
    public void notifyAreaInfo(List<AreaInfo> cprs, String tag) {
        // Replies with another tag are ignored and leave this page's progress dialog showing.
        if (requestTag.equals(tag)) {
            if (cprs != null && cprs.size() > 0) {
                showAreaDialog(cprs);
            } else {
                // A null or empty list shows a toast instead of a dialog; the progress dialog is
                // dismissed in both cases.
                TipToast.showMessage("没有地址~");
            }
            ProgressDialogHelper.dismissProgressDialog(loadingDialog);
        }
    }

    Dialog dialog;
    private AlertDialog.Builder dialogBuilder;
    private AreaPopupAdapter addressAdapter;

    /**
     * Each call builds a fresh dialog and adapter and stores them in the fields, replacing those
     * from an earlier call.
     */
    private void showAreaDialog(List<AreaInfo> cprs) {
        dialogBuilder = new AlertDialog.Builder(getActivity());
        dialog = dialogBuilder.create();
        // 如果也正在显示，先去掉之前的
        if (dialog.isShowing()) {
            dialog.hide();
        }
        // setContentView 需在 show 之后调用
        dialog = dialogBuilder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.address_list_fragment);
        ListView areaListView = (ListView) window
                .findViewById(R.id.address_listview);
        addressAdapter = new AreaPopupAdapter(getActivity());
        areaListView.setAdapter(addressAdapter);
        // Item taps go to AreaPickerItemClickListener, which holds this fragment.
        areaListView.setOnItemClickListener(new AreaPickerItemClickListener(this));
        addressAdapter.setItems(cprs);
    }

    /***************************************************************************
     * 跳转到卖方详情页
     ***************************************************************************/
    private void openSellerPage(String sellerId) {
        ActivityRouter.open(getActivity(), 0, sellerId);
    }

    private XCFlowLayout specFlowLayout;

    /**
     * Banner URLs from the last bind, cleared and refilled each time.
     */
    List<String> imageUrls = new ArrayList<>();

    /**
     * Adds one ImageView per banner image with 10px right padding, then marks the first dot as
     * selected.
     */
    private void createIndicators(LinearLayout layout, int count) {

        layout.removeAllViews();
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams forSettings = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ImageView img = new ImageView(getActivity());
            img.setPadding(0, 0, 10, 0);

            layout.addView(img, forSettings);
        }

        updateBannerIndicator(0);

    }

    /**
     * Selects the dot at index modulo the dot count and clears the others; for example, index 5
     * with 3 dots selects dot 2. The early return when there are no dots keeps the modulo from
     * dividing by zero.
     */
    protected void updateBannerIndicator(int index) {

        if (bannerIndicator == null || bannerIndicator.getChildCount() == 0) {
            return;
        }
        for (int i = 0; i < bannerIndicator.getChildCount(); i++) {
            ImageView img = (ImageView) bannerIndicator.getChildAt(i);
            index = index % (bannerIndicator.getChildCount());
            if (index == i) {
                img.setImageResource(R.mipmap.banner_pressed);
            } else {
                img.setImageResource(R.mipmap.banner_unpressed);
            }
        }
    }

    protected class TopPageChangedListener implements ViewPager.OnPageChangeListener {

        public TopPageChangedListener() {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            Logger.debug(TAG, "OnPageChangeListener 's position:" + arg0);

            // 根据选中的position更新指示器
            updateBannerIndicator(arg0);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

    }

}
