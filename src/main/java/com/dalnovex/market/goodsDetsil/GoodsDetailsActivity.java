/*
 * Shows one product's detail screen: a tab-synced pager of three fragments, a bottom bar for
 * service, cart, favourite, add-to-cart and buy, and a bottom popup where the shopper picks spec
 * options and quantity. onCreate reads the goods id from the intent extras, hands the same extras
 * to the three fragments and wires the views. showGoods later receives the loaded GoodsInfoModel,
 * stores it in goodsInfo and fills the bar and the popup. Cart and favourite requests go out
 * through CoreBus presenters and come back to the @SubscribeEvent methods, which check the goods
 * id before changing state. Picking a spec builds a key from the selected ids and asks the first
 * fragment to reload the matching goods, with a loading overlay shown until showGoods hides it.
 */
package com.dalnovex.market.goodsDetsil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.dialog.DialogManager;
import com.dalnovex.market.goodsDetsil.coupons.CouponPopup;
import com.dalnovex.market.login.LoginActivity;
import com.dalnovex.market.shoppingCart.ShoppingCartActivity;
import com.dalnovex.market.share.ShareLauncher;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.ScrollableViewPager;
import com.dalnovex.market.ui.widget.XCFlowLayout;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.market.popup.BottomPopup;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.collect.CollectPresenter;
import com.dalnovex.marketcore.collect.ICollectClient;
import com.dalnovex.marketcore.coupons.model.CouponModel;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.goodsDetail.IGoodsDetailClient;
import com.dalnovex.marketcore.goodsDetail.model.GoodsBaseInfo;
import com.dalnovex.marketcore.goodsDetail.model.GoodsInfoModel;
import com.dalnovex.marketcore.goodsDetail.model.GoodsSpecItem;
import com.dalnovex.marketcore.goodsDetail.model.SpecGoodsItem;
import com.dalnovex.marketcore.login.LoginService;
import com.dalnovex.marketcore.shoppingcart.IShoppingCartClient;
import com.dalnovex.marketcore.shoppingcart.ShoppingCartPresenter;
import com.dalnovex.marketcore.shoppingcart.model.AddShopCartModel;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 商品详情Activity
 */

public class GoodsDetailsActivity extends BaseFragmentActivity implements View.OnClickListener {
    public static final String TAG = GoodsDetailsActivity.class.getSimpleName();
    //顶部相关属性
    private ImageButton backButton, //顶部返回按钮
            shareButton;//顶部分享按钮
    private FrameLayout titleContainer;//标题容器
    private View coverView;//遮罩层

    //viewpager tablayout相关属性
    private String[] tabTitles;//滑动切换Tab标题容器
    private TabLayout tabLayout;//滑动切换Tab布局，包含标题商品主图及描述

    private ScrollableViewPager viewPager;//ViewPager
    private GoodsDetailsViewPagerAdapter pagerAdapter;//ViewPager适配器

    /**
     * Both animations use fillAfter, so the title stays where the last animation left it (hidden
     * above or back in place) instead of jumping back when the animation ends.
     */
    private Animation slideOutAnimation, slideInAnimation;//滑动效果动画

    //底部加入购物车和立即购买按钮
    private LinearLayout bottomBar;//底部按钮面板

    private LinearLayout serviceLayout,//店铺客服
            openCartLayout,//购物车
            collectLayout;//收藏

    private ImageView collectImage;//收藏图标
    private Button bottomAddCartButton,//底部加入购物车
            bottomBuyButton;//底部立即购买
    /**
     * Mirrors the favourite state of the shown goods; toggleCollect reads it to choose between add
     * and cancel, and it changes only through setCollected.
     */
    private boolean collected = false;
    //弹出选择商品规格

    private ImageView deleteImage,//删除按钮
            popupImage; //商品主图

    private TextView popupNameText;//popup商品名称TextView
    private TextView priceText;//popup商品价格TextView
    private TextView storageText;//popup商品库存TextView

    private LinearLayout specsContainer;//popup商品规格面板
    /**
     * Like the other popup views below, this is looked up lazily in showSpecPopup, so it stays
     * null until the popup has been opened once.
     */
    TextView buyNumText;//购买数量
    private Button reduceButton,//数量减
            addButton,//数量加
            submitButton,//确定
            submitUnclickButton,//不可点击的确定按钮
            addCartButton,//popup加入购物车
            buyButton;//popup立即购买

    private FrameLayout loadingContainer;//加载中布局
    private ImageView loadingImage;//加载中图片

    private CouponPopup couponPopup;
    /**
     * Created on the first showSpecPopup call and reused after that; every popup view field is
     * found inside its popupView.
     */
    BottomPopup specPopup;

    private Animation loadingAnimation;//加载动画

    private View popupView;//弹框View

    /**
     * One entry per spec group, taken from the goods info in showGoods; selectSpec writes the
     * chosen child id into an entry and then sorts the list in place.
     */
    private ArrayList<GoodsBaseInfo.SpecCurrItem> specCurrList;//选择的商品规格集合

    /**
     * One TextView array per spec group, holding that group's option chips; cleared and rebuilt
     * each time showGoods redraws the specs.
     */
    private ArrayList<TextView[]> specViewsList = new ArrayList<>();//商品规格选择集合

    /**
     * Built once in onCreate and returned as fixed instances by the pager adapter, so tab position
     * i always shows fragments[i]; selectSpec casts index 0 to GoodsMainFragment.
     */
    Fragment[] fragments = new Fragment[3]; //Fragment数组：商品、商品描述、商品评价

    private String goodsId; //商品ID

    /**
     * Null until showGoods receives a model; while null, sharing, favouriting and the spec popup
     * do nothing.
     */
    GoodsInfoModel goodsInfo; //商品基本信息实体

    DialogManager serviceDialog;//店铺客服对话框


    /**
     * The extra key "goodsId" must match the key onCreate reads back.
     */
    public static void start(Context context, String goodsId) {
        Intent intent = new Intent(context, GoodsDetailsActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details_layout);
        // Without extras goodsId stays null, and the fragments below receive a null bundle.
        if (getIntent().getExtras() != null) {
            goodsId = getIntent().getExtras().getString("goodsId");
        }
        //初始化标题滑动动画
        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_top);
        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_top);
        slideOutAnimation.setFillAfter(true);
        slideInAnimation.setFillAfter(true);
        // All three fragments get the same extras bundle, which is how each of them sees the goods
        // id.
        fragments[0] = GoodsMainFragment.newInstance(getIntent().getExtras());
        fragments[1] = GoodsDesFragment.newInstance(getIntent().getExtras());
        fragments[2] = GoodsEvaFragment.newInstance(getIntent().getExtras());
        initViews();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        //顶部标题、返回和分享按钮
        backButton = (ImageButton) findViewById(R.id.common_back);
        shareButton = (ImageButton) findViewById(R.id.common_share);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        //标题ViewPager和tablayoutu
        tabTitles = getResources().getStringArray(R.array.goods_details_tab_title);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        titleContainer = (FrameLayout) findViewById(R.id.fl_title_container);

        coverView = findViewById(R.id.view_cover);
        coverView.setOnClickListener(this);
        coverView.setVisibility(View.GONE);

        viewPager = (ScrollableViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new GoodsDetailsViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps all three pages alive, so switching tabs does not recreate the
        // fragments.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setScanScroll(false);
        // setupWithViewPager creates one tab per adapter page (3); the loop then replaces each
        // tab's text, so the title array must not be longer than 3 or getTabAt returns null.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }

        //初始化底部按钮区域
        bottomBar = (LinearLayout) findViewById(R.id.ll_bottom_bar);
        //店铺客服
        serviceLayout = (LinearLayout) findViewById(R.id.ll_service);
        //购物车
        openCartLayout = (LinearLayout) findViewById(R.id.ll_open_cart);
        //收藏
        collectLayout = (LinearLayout) findViewById(R.id.ll_collect);
        collectImage = (ImageView) findViewById(R.id.img_collect);
        serviceLayout.setOnClickListener(this);
        openCartLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);

        bottomAddCartButton = (Button) findViewById(R.id.btn_add_cart);
        bottomBuyButton = (Button) findViewById(R.id.btn_buy);
        bottomAddCartButton.setOnClickListener(this);
        bottomBuyButton.setOnClickListener(this);
    }

    //标题栏滑出或滑入，并显示或隐藏遮罩层
    public void animateTitle(int show) {
        if (show == 1) {
            titleContainer.startAnimation(slideOutAnimation);
            coverView.setVisibility(View.VISIBLE);
        } else {
            titleContainer.startAnimation(slideInAnimation);
            coverView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Open popups are dismissed when the activity is destroyed, so they are not left attached
        // to a finished window.
        if (specPopup != null && specPopup.isShowing()) {
            specPopup.dismiss();
        }
        if (couponPopup != null && couponPopup.isShowing()) {
            couponPopup.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.common_share:
                // Sharing needs loaded goods with a non-empty image list; the title gets the store
                // name in 【】 brackets when there is one, e.g. store "A" and goods "B" give "【A】B",
                // and only the first comma-separated image URL is shared, with a link built from
                // the goods id.
                if (goodsInfo != null && !TextUtils.isEmpty(goodsInfo.getGoods_image())) {
                    //标题
                    String shareTitle = "";
                    if (goodsInfo.getStore_info() != null && !TextUtils.isEmpty(goodsInfo.getStore_info().getStore_name())) {
                        shareTitle = "【" + goodsInfo.getStore_info().getStore_name() + "】";
                    }
                    shareTitle += goodsInfo.getGoods_info().getGoods_name();
                    ShareLauncher.show(this, getSupportFragmentManager(), false, shareTitle, shareTitle + "-优品商城", goodsInfo.getGoods_image().split(",")[0], "http://wap.shop.example/tmpl/product_detail.html?goods_id=" + goodsInfo.getGoods_info().getGoods_id());
                }
                break;

            case R.id.ll_service:
                // A new dialog object is made on every tap; it only shows the notice text with an
                // OK button.
                serviceDialog = new DialogManager(this);
                serviceDialog.showOkDialog(getString(R.string.on_open_tips), null);
                break;
            case R.id.ll_open_cart:
                // Without a login the cart is not opened: the login screen starts and a toast asks
                // the user to sign in.
                if (!CoreBus.getCoreService(LoginService.class).isLoggedIn()) {
                    LoginActivity.start(GoodsDetailsActivity.this);
                    TipToast.showMessage("请先登录！");
                    break;
                }
                ShoppingCartActivity.start(this);
                break;
            case R.id.ll_collect:
                if (CoreBus.getCoreService(LoginService.class).isLoggedIn()) {
                    toggleCollect();
                } else {
                    LoginActivity.start(this);
                    TipToast.showMessage("请先登录！");
                }
                break;
            case R.id.btn_add_cart:
                if (CoreBus.getCoreService(LoginService.class).isLoggedIn()) {
                    // Mode 1 opens the popup with a single confirm button for adding to the cart;
                    // the buy button below uses mode 2 for buying now.
                    showSpecPopup(1);
                } else {
                    LoginActivity.start(this);
                    TipToast.showMessage("请先登录！");
                }
                break;
            case R.id.btn_buy:
                if (CoreBus.getCoreService(LoginService.class).isLoggedIn()) {
                    showSpecPopup(2);
                } else {
                    LoginActivity.start(this);
                    TipToast.showMessage("请先登录！");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open spec popup and consumes the key; only when no popup is showing
        // does it reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && specPopup != null && specPopup.isShowing()) {
            specPopup.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SubscribeEvent(eventClass = IShoppingCartClient.class)
    public void onAddShoppingCartInfo(AddShopCartModel response, MarketError error) {
        // An error with code "202" opens the login screen; since error is non-null, the failure
        // toast below is shown as well.
        if (error != null && "202".equals(error.getCode())) {
            TipToast.showMessage("请先登录");
            LoginActivity.start(this);
        }
        // Success needs no error, a response and response code 0; e.g. code 0 shows the added
        // toast, any other code or a missing response shows the failure toast.
        if (error == null && response != null) {
            if (response.getCode() == 0) {
                TipToast.showMessage("成功加入购物车~");
            } else {
                TipToast.showMessage("添加购物车失败");
            }
        } else {
            TipToast.showMessage("添加购物车失败");
        }
    }

    @SubscribeEvent(eventClass = IGoodsDetailClient.class)
    public void onCollectGoods(BaseMsgEntity response, String collectId, MarketError error) {
        // Events whose collectId differs from the shown goods id are ignored, so results for other
        // goods do not change this screen's icon.
        String currentGoodsId = goodsInfo.getGoods_info().getGoods_id();
        if (currentGoodsId != null && currentGoodsId.equals(collectId)) {
            if (error != null && "202".equals(error.getCode())) {
                TipToast.showMessage("请先登录");
                LoginActivity.start(this);
            }
            // Only a code-0 response marks the goods as favourited; the icon does not change until
            // this callback arrives.
            if (error == null && response != null) {
                if (response.getCode() == 0) {
                    setCollected(true);
                } else {
                    TipToast.showMessage("收藏失败");
                }
            } else {
                TipToast.showMessage("收藏失败");
            }
        }
    }

    @SubscribeEvent(eventClass = ICollectClient.class)
    public void onCancelCollectGoods(BaseMsgEntity response, String collectId, MarketError error) {
        String currentGoodsId = goodsInfo.getGoods_info().getGoods_id();
        // Same id check as the add callback; a code-0 response clears the favourite state,
        // anything else shows the cancel-failure toast.
        if (currentGoodsId != null && currentGoodsId.equals(collectId)) {
            if (error != null && "202".equals(error.getCode())) {
                TipToast.showMessage("请先登录");
                LoginActivity.start(this);
            }
            if (error == null && response != null) {
                if (response.getCode() == 0) {
                    setCollected(false);
                } else {
                    TipToast.showMessage("取消收藏失败");
                }
            } else {
                TipToast.showMessage("取消收藏失败");
            }
        }
    }

    /**
     * 添加到购物车
     */
    void addToCart(String goodsId, String quantity) {
        // Goods id and quantity are sent as string request parameters; the result comes back to
        // onAddShoppingCartInfo.
        HashMap<String, String> param = new HashMap<>();
        param.put("goods_id", goodsId);
        param.put("quantity", quantity);
        CoreBus.getCoreService(ShoppingCartPresenter.class).addToCart(param);
    }

    /**
     * 收藏或取消收藏
     */
    private void toggleCollect() {
        if (goodsInfo != null) {
            final GoodsBaseInfo info = goodsInfo.getGoods_info();
            // The current collected flag picks the request; the flag itself is changed only later,
            // by the matching callback.
            if (collected) {
                CoreBus.getCoreService(CollectPresenter.class).cancelCollectGoods(info.getGoods_id());

            } else {
                CoreBus.getCoreService(CollectPresenter.class).addCollectGoods(info.getGoods_id());

            }
        }
    }

    /**
     * Updating the model as well keeps a later showGoods call from restoring the old favourite
     * state from goodsInfo.
     */
    private void setCollected(boolean isCollected) {
        this.collected = isCollected;
        if (goodsInfo != null) {
            goodsInfo.setIs_favorate(isCollected);
        }
        if (collected) {
            collectImage.setImageResource(R.mipmap.common_collect_select);
        } else {
            collectImage.setImageResource(R.mipmap.common_collect);
        }
    }

    /**
     * 显示商品选择框
     */
    public void showSpecPopup(final int buyType) {
        // Nothing happens until goods are loaded; the popup and its view are inflated once, shown
        // with show(popupView) the first time, and every call ends with showPopup.
        if (goodsInfo != null) {
            if (specPopup == null) {
                specPopup = new BottomPopup(this);
                popupView = LayoutInflater.from(this).inflate(R.layout.popup_window_select_goods_params_layout, null);
                specPopup.show(popupView);
            }
            // Each popup view is looked up only once and kept in its field; later calls reuse the
            // same views.
            if (deleteImage == null) {
                deleteImage = (ImageView) popupView.findViewById(R.id.img_delect);
                deleteImage.setOnClickListener(new GoodsDetailsActionClickListener(this));
            }
            if (loadingContainer == null) {
                loadingContainer = (FrameLayout) popupView.findViewById(R.id.fl_loading_container);
                loadingContainer.setOnClickListener(new NoOpClickListener(this));
            }
            if (loadingImage == null) {
                loadingImage = (ImageView) popupView.findViewById(R.id.reload_progressbar_inner);
            }
            if (popupImage == null) {
                popupImage = (ImageView) popupView.findViewById(R.id.img_popup_main);
            }
            if (popupNameText == null) {
                popupNameText = (TextView) popupView.findViewById(R.id.txt_popup_goods_name);
            }
            if (priceText == null) {
                priceText = (TextView) popupView.findViewById(R.id.txt_popup_goods_price);
            }
            if (storageText == null) {
                storageText = (TextView) popupView.findViewById(R.id.txt_popup_goods_storage);
            }
            if (specsContainer == null) {
                specsContainer = (LinearLayout) popupView.findViewById(R.id.ll_specs_container);
            }
            if (buyNumText == null) {
                buyNumText = (TextView) popupView.findViewById(R.id.txt_popup_buy_num);
            }
            if (reduceButton == null) {
                reduceButton = (Button) popupView.findViewById(R.id.btn_popup_num_reduce);
            }
            if (addButton == null) {
                addButton = (Button) popupView.findViewById(R.id.btn_popup_num_add);
            }
            if (submitButton == null) {
                submitButton = (Button) popupView.findViewById(R.id.btn_popup_submit);
            }
            if (submitUnclickButton == null) {
                submitUnclickButton = (Button) popupView.findViewById(R.id.btn_popup_submit_unclick);
            }
            if (addCartButton == null) {
                addCartButton = (Button) popupView.findViewById(R.id.btn_popup_add_cart);
            }
            if (buyButton == null) {
                buyButton = (Button) popupView.findViewById(R.id.btn_popup_buy);
            }
            // The quantity listeners are replaced with new instances on every call.
            reduceButton.setOnClickListener(new QuantityDecrementListener(this));
            addButton.setOnClickListener(new QuantityIncrementListener(this));

            // Mode 0 hides both submit buttons and wires the separate add-to-cart and buy buttons;
            // modes 1 and 2 show the single submit button with the add or buy handler; any other
            // value leaves the buttons as they were.
            switch (buyType) {
                case 0:
                    submitUnclickButton.setVisibility(View.GONE);
                    submitButton.setVisibility(View.GONE);
                    addCartButton.setOnClickListener(new AddToCartClickListener(this));
                    buyButton.setOnClickListener(new BuyNowClickListener(this));
                    break;
                case 1:
                    submitUnclickButton.setVisibility(View.GONE);
                    submitButton.setVisibility(View.VISIBLE);
                    submitButton.setOnClickListener(new AddToCartConfirmListener(this));
                    break;
                case 2:
                    submitUnclickButton.setVisibility(View.GONE);
                    submitButton.setVisibility(View.VISIBLE);
                    submitButton.setOnClickListener(new BuyNowConfirmListener(this));
                    break;
            }
            // The popup is refilled from the current goodsInfo on every opening, so it reflects
            // the latest spec and stock.
            showGoods(goodsInfo);
            specPopup.showPopup();
        }
    }

    public void showGoods(final GoodsInfoModel goods) {
        // The loading overlay and the disabled submit button are hidden first; the out-of-stock
        // check below may show the button again.
        showLoading(false);
        if (submitUnclickButton != null) {
            submitUnclickButton.setVisibility(View.GONE);
        }
        // The bottom bar and favourite state are updated on every load, but the popup parts are
        // filled only once the popup exists, so the first load touches only the bar.
        if (goods != null) {
            bottomBar.setVisibility(View.VISIBLE);
            goodsInfo = goods;
            setCollected(goods.is_favorate());
            if (specPopup != null) {
                specCurrList = goods.getGoods_info().getGoods_spec_curr();
                if (!TextUtils.isEmpty(goods.getGoods_image())) {
                    // The image field is a comma-separated list; only the first URL is shown, with
                    // the default drawable for placeholder, failure and empty cases.
                    String[] imageUrls = goods.getGoods_image().split(",");
                    ImageLoaderManager.getInstance().displayImage(imageUrls[0], popupImage, com.dalnovex.marketcore.R.drawable.default_img_bg, com.dalnovex.marketcore.R.drawable.default_img_bg, com.dalnovex.marketcore.R.drawable.default_img_bg);
                }
                //商品基本信息（名称，价格，库存）
                GoodsBaseInfo baseInfo = goods.getGoods_info();
                if (!TextUtils.isEmpty(baseInfo.getGoods_name())) {
                    popupNameText.setText(baseInfo.getGoods_name());
                }
                if (!TextUtils.isEmpty(baseInfo.getGoods_price())) {
                    priceText.setText("￥" + baseInfo.getGoods_price());
                }

                // Stock text and the spec rows are drawn only when the stock string is not empty;
                // otherwise the popup keeps the earlier rows.
                if (!TextUtils.isEmpty(baseInfo.getGoods_storage())) {
                    storageText.setText("库存：" + baseInfo.getGoods_storage());

                    //商品规格
                    ArrayList<GoodsSpecItem> specList = goods.getGoods_spec_list();
                    if (specList != null && specList.size() > 0) {
                        //移除规格子选项
                        specsContainer.removeAllViews();
                        specViewsList.removeAll(specViewsList);
                        LayoutInflater layoutInflater = LayoutInflater.from(this);

                        for (int i = 0; i < specList.size(); i++) {
                            View specItem = layoutInflater.inflate(R.layout.goods_details_params_select_item_layout, null, false);
                            TextView specTitle = (TextView) specItem.findViewById(com.dalnovex.zxing.R.id.title);
                            specTitle.setText(specList.get(i).getName());
                            XCFlowLayout flowLayout = (XCFlowLayout) specItem.findViewById(R.id.xcf_spec_container);
                            // One margin object is shared by all chips of a row, giving each 10 px
                            // left and right and 5 px top and bottom.
                            ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                            margin.leftMargin = 10;
                            margin.rightMargin = 10;
                            margin.topMargin = 5;
                            margin.bottomMargin = 5;
                            ArrayList<GoodsSpecItem.SpecChilds> childs = specList.get(i).getChilds();
                            TextView[] childViews = new TextView[childs.size()];
                            for (int j = 0; j < childs.size(); j++) {
                                childViews[j] = new TextView(this);
                                childViews[j].setText(childs.get(j).getName());
                                childViews[j].setPadding(10, 10, 10, 10);
                                childViews[j].setGravity(Gravity.CENTER);
                                childViews[j].setTextSize(15);
                                childViews[j].setMinWidth(100);
                                childViews[j].setBackgroundResource(R.drawable.goods_detail_params_bg_normal_drawable);
                                // Each listener carries its group index i and option index j,
                                // which selectSpec uses to look up the chosen option id.
                                childViews[j].setOnClickListener(new SpecSelectClickListener(this, i, j));
                                // A chip is highlighted when its id equals the current selection
                                // of its group; a selection id of 0 means none, so nothing is
                                // highlighted, e.g. selected id 7 highlights the chip with id 7 in
                                // white text.
                                if (specCurrList.get(i).getId() != 0 && specCurrList.get(i).getId() == childs.get(j).getId()) {
                                    childViews[j].setBackgroundResource(R.drawable.goods_detail_params_bg_select_drawable);
                                    childViews[j].setTextColor(Color.rgb(255, 255, 255));
                                }
                                flowLayout.addView(childViews[j], margin);
                            }
                            specViewsList.add(childViews);
                            specsContainer.addView(specItem);
                        }
                    }
                }

                // Only the exact string "0" counts as out of stock: the unclickable submit button
                // is shown with the out-of-stock handler; otherwise its handler is cleared.
                if ("0".equals(goods.getGoods_info().getGoods_storage())) {
                    submitUnclickButton.setVisibility(View.VISIBLE);
                    submitUnclickButton.setOnClickListener(new OutOfStockClickListener(this));
                } else {
                    submitUnclickButton.setOnClickListener(null);
                }
            }
        }
    }

    /**
     * 商品规格选择
     */
    void selectSpec(int specPos, int childSpecPos) {
        // The submit button is blocked and loading shown at once, so nothing can be submitted
        // while the matching goods load.
        submitUnclickButton.setVisibility(View.VISIBLE);
        showLoading(true);
        // The chosen option id is written into the slot of its group, replacing the previous
        // choice for that group.
        specCurrList.get(specPos).setId(goodsInfo.getGoods_spec_list().get(specPos).getChilds().get(childSpecPos).getId());
        String specIds = "";
        // Sorting before joining makes the key independent of group order; e.g. ids sorted as 12
        // and 30 give "12|30|", and the last bar is cut off to give "12|30".
        Collections.sort(specCurrList, new SpecIdComparator(this));
        for (int i = 0; i < specCurrList.size(); i++) {
            specIds += specCurrList.get(i).getId() + "|";
        }
        String typeKey = specIds.substring(0, specIds.length() - 1);
        ArrayList<SpecGoodsItem> specGoodsItemList = goodsInfo.getSpec_goods_list();
        boolean matched = false;

        // Every spec goods entry whose type key matches triggers a reload; in that case the
        // overlay stays up until the next showGoods call hides it.
        for (int i = 0; i < specGoodsItemList.size(); i++) {
            if (specGoodsItemList.get(i).getType_key().equals(typeKey)) {
                ((GoodsMainFragment) fragments[0]).reloadGoods(specGoodsItemList.get(i).getGoods_id());
                matched = true;
            }
        }
        // Without a match there is nothing to reload, so loading is hidden and submit is unblocked
        // again unless stock is "0".
        if (!matched) {
            showLoading(false);
            if (!"0".equals(goodsInfo.getGoods_info().getGoods_storage())) {
                submitUnclickButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示优惠券
     */
    public void showCoupons(ArrayList<CouponModel.CouponItem> coupons) {
        // The coupon popup is created once; later calls only replace its coupon list before
        // showing it.
        if (couponPopup == null) {
            couponPopup = new CouponPopup(GoodsDetailsActivity.this, coupons);
        } else {
            couponPopup.setCoupons(coupons);
        }
        couponPopup.showPopup();
    }

    /**
     * Does nothing before the spec popup exists, since loadingContainer is set only in
     * showSpecPopup.
     */
    private void showLoading(boolean show) {
        if (loadingContainer != null) {
            if (show) {
                loadingContainer.setVisibility(View.VISIBLE);
                // The loading animation is loaded once and reused; the linear interpolator keeps
                // its speed constant.
                if (loadingAnimation == null) {
                    loadingAnimation = AnimationUtils.loadAnimation(this, com.dalnovex.framework.R.anim.article_detail_loading);
                    loadingAnimation.setInterpolator(new LinearInterpolator());
                    loadingAnimation.setFillAfter(true);
                }
                if (loadingImage != null) {
                    loadingImage.startAnimation(loadingAnimation);
                }
            } else {
                loadingContainer.setVisibility(View.GONE);
                loadingImage.clearAnimation();
            }
        }
    }

    /**
     * Serves exactly three pages from the prebuilt fragments array; any position outside 0 to 2
     * falls back to the first fragment.
     */
    private class GoodsDetailsViewPagerAdapter extends FragmentPagerAdapter {

        public GoodsDetailsViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return fragments[0];
            } else if (position == 1) {
                return fragments[1];
            } else if (position == 2) {
                return fragments[2];
            }
            return fragments[0];
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
