/*
 * Shows a seller's stock goods detail screen: a three-tab pager of prebuilt fragments, a title bar
 * that slides away while content scrolls, and a bottom bar for service, collecting, putaway and
 * buying. The goods model arrives through setGoodsInfo, and share, collect, buy and putaway clicks
 * do nothing until it has been set. Buying opens a bottom popup with one spec list page per tab. A
 * subscribed onCalculatePrice event totals the chosen quantities, and addToCart turns the non-zero
 * quantities into a goods list for the stock order screen. Collect and cart results come back as
 * bus events handled by the subscribed methods.
 */
package com.dalnovex.marketseller.sellerGoodsDetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.dialog.DialogManager;
import com.dalnovex.market.login.LoginActivity;
import com.dalnovex.market.popup.BottomPopup;
import com.dalnovex.market.share.ShareLauncher;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.ScrollableViewPager;
import com.dalnovex.market.ui.widget.TabStripView;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.collect.CollectPresenter;
import com.dalnovex.marketcore.collect.ICollectClient;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.goodsDetail.IGoodsDetailClient;
import com.dalnovex.marketcore.goodsDetail.model.GoodsBaseInfo;
import com.dalnovex.marketcore.goodsDetail.model.GoodsInfoModel;
import com.dalnovex.marketcore.goodsDetail.model.GoodsSpecItem;
import com.dalnovex.marketcore.goodsDetail.model.SpecGoodsItem;
import com.dalnovex.marketcore.login.LoginService;
import com.dalnovex.marketcore.seller.sellerGoodsDetail.ISellerGoodsDetailClient;
import com.dalnovex.marketcore.seller.stock.model.StockSpecItem;
import com.dalnovex.marketcore.shoppingcart.IShoppingCartClient;
import com.dalnovex.marketcore.shoppingcart.model.AddShopCartModel;
import com.dalnovex.marketcore.shoppingcart.model.ShopCartGoods;
import com.dalnovex.marketseller.StockSellerOrder.StockOrderActivity;
import com.dalnovex.marketseller.sellerGoodsDetail.spec.SpecListAdapter;
import com.dalnovex.marketseller.sellerPutaway.SellerPutawayActivity;

import framework.http.MarketError;
import framework.image.ImageLoaderManager;
import framework.log.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class StockGoodsActivity extends BaseFragmentActivity implements
        View.OnClickListener {

    public static final String TAG = StockGoodsActivity.class.getSimpleName();
    ScrollableViewPager viewPager;
    private ImageButton backButton;
    private ImageButton shareButton;
    private TabLayout tabLayout;
    private String[] tabTitles;
    private FrameLayout titleContainer;
    private View coverView;

    private String goodsId;
    private GoodsDetailsViewPagerAdapter pagerAdapter;

    private Animation slideOutAnimation;
    private Animation slideInAnimation;

    private LinearLayout bottomBar;
    private LinearLayout serviceLayout;
    private LinearLayout collectLayout;
    private ImageView collectImage;
    private Button putawayButton;
    private Button buyButton;

    private GoodsInfoModel goodsInfoModel;
    private View allOverView;
    /**
     * Built once in onCreate. The pager adapter hands out these same instances, so their index
     * order is the tab order.
     */
    Fragment[] fragments = new Fragment[3];

    BottomPopup specPopup;
    private View popupView;

    /**
     * Written only by setCollectState, so it changes after a successful server result and not on
     * the click. toggleCollect reads it to choose between the add and cancel requests.
     */
    private boolean isFavorite = false;

    /**
     * Only goodsId goes into the extras. onCreate reads it back and passes the same extras Bundle
     * to each of the three fragments.
     */
    public static void start(Context context, String goodsId) {
        Intent intent = new Intent(context, StockGoodsActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_goods_details_layout);

        // Without extras, goodsId stays null and every fragment receives a null arguments bundle.
        if (getIntent().getExtras() != null) {
            goodsId = getIntent().getExtras().getString("goodsId");
        }

        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_top);
        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_top);

        // Fill-after keeps the title bar where the animation ends, so after a slide-out it stays
        // off screen until a slide-in runs.
        slideOutAnimation.setFillAfter(true);
        slideInAnimation.setFillAfter(true);

        // These must exist before initViews sets the pager adapter, because getItem returns these
        // array slots.
        fragments[0] = StockGoodsMainFragment.newInstance(getIntent().getExtras());
        fragments[1] = StockGoodsDesFragment.newInstance(getIntent().getExtras());
        fragments[2] = StockGoodsEvaFragment.newInstance(getIntent().getExtras());

        initViews();
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.common_back);
        shareButton = (ImageButton) findViewById(R.id.common_share);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        allOverView = findViewById(R.id.all_over_view);

        tabTitles = getResources().getStringArray(R.array.goods_details_tab_title);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        titleContainer = (FrameLayout) findViewById(R.id.fl_title_container);
        coverView = findViewById(R.id.view_cover);
        coverView.setOnClickListener(this);
        coverView.setVisibility(View.GONE);

        viewPager = (ScrollableViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new GoodsDetailsViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 with this three-page adapter keeps every fragment alive, so switching tabs
        // never recreates them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setScanScroll(false);
        // The adapter supplies no page titles, so the tabs made by setupWithViewPager are labelled
        // afterwards by index from the string array.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }

        bottomBar = (LinearLayout) findViewById(R.id.ll_bottom_bar);
        serviceLayout = (LinearLayout) findViewById(R.id.ll_service);
        collectLayout = (LinearLayout) findViewById(R.id.ll_collect);
        collectImage = (ImageView) findViewById(R.id.img_collect);
        serviceLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        putawayButton = (Button) findViewById(R.id.btn_putaway);
        buyButton = (Button) findViewById(R.id.btn_buy);
        putawayButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
    }

    /**
     * State 1 slides the title bar out and shows the cover view. Any other value slides it back
     * and hides the cover. The cover is registered with this activity as its click listener, but
     * onClick has no case for it, so a tap on it only triggers the default branch.
     */
    public void setTitleBarShown(int scrollState) {
        if (scrollState == 1) {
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
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.common_share:
                // Sharing needs a loaded model that has an image string. The first comma-separated
                // URL becomes the share picture.
                if (goodsInfoModel == null || TextUtils.isEmpty(goodsInfoModel.getGoods_image())) {
                    return;
                }

                // Example: store name A and goods name B give the title 【A】-B. Without a store
                // name the title is -B.
                String title = "";
                if (goodsInfoModel.getStore_info() != null
                        && !TextUtils.isEmpty(goodsInfoModel.getStore_info().getStore_name())) {
                    title = "【" + goodsInfoModel.getStore_info().getStore_name() + "】";
                }
                title += "-" + goodsInfoModel.getGoods_info().getGoods_name();
                ShareLauncher.show(this, getSupportFragmentManager(), false, title, title + "-示例商城",
                        goodsInfoModel.getGoods_image().split(",")[0],
                        "http://wap.shop.example/tmpl/product_detail.html?goods_id="
                                + goodsInfoModel.getGoods_info().getGoods_id());
                break;
            case R.id.ll_service:
                // Each tap creates a new dialog and stores it in serviceDialog.
                serviceDialog = new DialogManager(this);
                serviceDialog.showOkDialog(getString(R.string.on_open_tips), null);
                break;
            case R.id.ll_collect:
                // Collecting requires a login. Otherwise the login screen opens and no request is
                // sent.
                if (!CoreBus.getCoreService(LoginService.class).isLoggedIn()) {
                    LoginActivity.start(this);
                    TipToast.showMessage("请先登录！");
                    return;
                }
                toggleCollect();
                break;
            case R.id.btn_buy:
                if (goodsInfoModel != null) {
                    showSpecPopup();
                }
                break;
            case R.id.btn_putaway:
                // Putaway needs the common id. The putaway screen is keyed by it, not by the goods
                // id.
                if (goodsInfoModel != null && goodsInfoModel.getGoods_info() != null
                        && goodsInfoModel.getGoods_info().getGoods_commonid() != null) {
                    SellerPutawayActivity.start(this, goodsInfoModel.getGoods_info().getGoods_commonid());
                }
            default:
                break;
        }
    }

    /**
     * Success is a non-null model with code 0. A 202 error opens login and also shows the failure
     * toast, because any non-null error reaches the final else branch.
     */
    @SubscribeEvent(eventClass = IShoppingCartClient.class)
    public void onAddShoppingCartInfo(AddShopCartModel addShopCartModel,
                                      MarketError error) {
        if (error != null && "202".equals(error.getCode())) {
            TipToast.showMessage("请先登录");
            LoginActivity.start(this);
        }
        if (error == null && addShopCartModel != null) {
            if (addShopCartModel.getCode() == 0) {
                TipToast.showMessage("成功加入购物车~");
            } else {
                TipToast.showMessage("添加购物车失败");
            }
        } else {
            TipToast.showMessage("添加购物车失败");
        }
    }

    @SubscribeEvent(eventClass = IGoodsDetailClient.class)
    public void onCollectGoods(BaseMsgEntity baseMsgEntity, String goodsId, MarketError error) {
        // Results are broadcast for any goods, so only those matching the displayed goods id are
        // handled. Results that arrive before the model is set are ignored.
        if (goodsInfoModel == null) {
            return;
        }
        String currentGoodsId = goodsInfoModel.getGoods_info().getGoods_id();
        if (currentGoodsId == null || !currentGoodsId.equals(goodsId)) {
            return;
        }
        // A 202 error opens login and still falls through to the failure toast below.
        if (error != null && "202".equals(error.getCode())) {
            TipToast.showMessage("请先登录");
            LoginActivity.start(this);
        }
        if (error == null && baseMsgEntity != null) {
            if (baseMsgEntity.getCode() == 0) {
                // Only a success updates the flag and icon. A failure leaves isFavorite as it was,
                // so the next tap repeats the same request.
                setCollectState(true);
            } else {
                TipToast.showMessage("收藏失败");
            }
        } else {
            TipToast.showMessage("收藏失败");
        }
    }

    /**
     * Mirrors onCollectGoods but listens on the collect client interface, and on success it clears
     * the collected state instead of setting it.
     */
    @SubscribeEvent(eventClass = ICollectClient.class)
    public void onCancelCollectGoods(BaseMsgEntity baseMsgEntity, String goodsId, MarketError error) {
        // Same id filter and model check as onCollectGoods.
        if (goodsInfoModel == null) {
            return;
        }
        String currentGoodsId = goodsInfoModel.getGoods_info().getGoods_id();
        if (currentGoodsId == null || !currentGoodsId.equals(goodsId)) {
            return;
        }
        if (error != null && "202".equals(error.getCode())) {
            TipToast.showMessage("请先登录");
            LoginActivity.start(this);
        }
        if (error == null && baseMsgEntity != null) {
            if (baseMsgEntity.getCode() == 0) {
                setCollectState(false);
            } else {
                TipToast.showMessage("取消收藏失败");
            }
        } else {
            TipToast.showMessage("取消收藏失败");
        }
    }

    /**
     * Only sends the request. The icon changes later, when the matching result event arrives.
     * Before the model is set, nothing happens.
     */
    private void toggleCollect() {
        if (goodsInfoModel != null) {
            GoodsBaseInfo info = goodsInfoModel.getGoods_info();
            if (isFavorite) {
                CoreBus.getCoreService(CollectPresenter.class).cancelCollectGoods(info.getGoods_id());
            } else {
                CoreBus.getCoreService(CollectPresenter.class).addCollectGoods(info.getGoods_id());
            }
        }
    }

    /**
     * Keeps the field, the model's flag and the icon in step. This is the only place isFavorite is
     * written.
     */
    private void setCollectState(boolean isCollect) {
        this.isFavorite = isCollect;
        if (goodsInfoModel != null) {
            goodsInfoModel.setIs_favorate(isCollect);
        }
        if (isCollect) {
            collectImage.setImageResource(R.mipmap.common_collect_select);
        } else {
            collectImage.setImageResource(R.mipmap.common_collect);
        }
    }

    /**
     * A null model is ignored. The bottom bar becomes visible only once real info arrives, and the
     * collect state follows the model.
     */
    public void setGoodsInfo(GoodsInfoModel goodsInfo) {
        // Each non-null call replaces the model, so the collect handlers afterwards filter on the
        // new goods id.
        if (goodsInfo != null) {
            bottomBar.setVisibility(View.VISIBLE);
            goodsInfoModel = goodsInfo;
            setCollectState(goodsInfo.is_favorate());
        }
    }

    /**
     * Holds one tab title per popup page. With zero or one spec groups it is the single default
     * spec name; otherwise it holds the value names of the first group.
     */
    private String[] selectedSpecNames;

    /**
     * The page layout depends on the number of spec groups. With none, one page holds one item
     * built from the goods info. With one group, one page lists each value of that group, keyed by
     * its id. With two or more, each value of group 0 gets a page listing the values of group 1.
     */
    private void showSpecPopup() {
        ArrayList<GoodsSpecItem> specs = goodsInfoModel.getGoods_spec_list();
        if (specs.size() == 0) {
            selectedSpecNames = new String[]{"默认规格"};
        } else if (specs.size() == 1) {
            selectedSpecNames = new String[]{"默认规格"};
        } else {
            selectedSpecNames = new String[specs.get(0).getChilds().size()];
            for (int i = 0; i < selectedSpecNames.length; i++) {
                selectedSpecNames[i] = specs.get(0).getChilds().get(i).getName();
            }
        }
        // The popup, its pages and its adapters are built only on the first tap, from the model as
        // it was then. Later taps redisplay the same popup, so chosen quantities persist.
        if (specPopup == null) {
            specPopup = new BottomPopup(this);
            popupView = LayoutInflater.from(this).inflate(R.layout.popup_window_stock_goods_params_layout, null);
            popupView.findViewById(R.id.v_disimiss).setOnClickListener(new StockGoodsCollapseClickListener(this));
            ((TextView) popupView.findViewById(R.id.txt_popup_goods_name)).setText(goodsInfoModel.getGoods_info().getGoods_name());
            String[] urls = goodsInfoModel.getGoods_image().split(",");
            if (urls != null && urls.length > 0) {
                ImageLoaderManager.getInstance().displayImage(urls[0], ((ImageView) popupView.findViewById(R.id.img_popup_main)));
            }
            specPopup.show(popupView);
            statisticsText = ((TextView) popupView.findViewById(R.id.txt_statistics));
            popupSubmitButton = (Button) popupView.findViewById(R.id.btn_popup_submit);
            popupSubmitButton.setOnClickListener(new StockGoodsActionClickListener(this));

            // specViews and stockAdapters each gain one entry per tab, in tab order. The totals
            // and cart methods walk stockAdapters.
            specViews = new ArrayList<>();
            for (int i = 0; i < selectedSpecNames.length; i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_stock_goods_spac_params_layout, null);
                ArrayList<StockSpecItem> stockDatas = new ArrayList<>();
                if (specs.size() == 0) {
                    StockSpecItem item = new StockSpecItem();
                    item.setGoods_id(String.valueOf(goodsInfoModel.getGoods_info().getGoods_id()));
                    item.setPrice(goodsInfoModel.getGoods_info().getGoods_stockprice());
                    // The storage string goes through Integer.parseInt, so a non-numeric value
                    // throws NumberFormatException.
                    item.setStorage(Integer.parseInt(goodsInfoModel.getGoods_info().getGoods_storage()));
                    item.setSpecName("默认规格");
                    stockDatas.add(item);
                } else if (specs.size() == 1) {
                    ArrayList<GoodsSpecItem.SpecChilds> childs = specs.get(0).getChilds();
                    for (int j = 0; j < childs.size(); j++) {
                        StockSpecItem item = new StockSpecItem();
                        item.setSpecName(childs.get(j).getName());
                        String key;
                        SpecGoodsItem goodItem;
                        if (specs.size() == 1) {
                            key = String.valueOf(childs.get(j).getId());
                        } else {
                            int num1 = specs.get(0).getChilds().get(i).getId();
                            int num2 = childs.get(j).getId();
                            if (num1 < num2) {
                                key = String.valueOf(num1 + "|" + num2);
                            } else {
                                key = String.valueOf(num2 + "|" + num1);
                            }
                        }
                        // A value with no matching spec goods entry is left out, so a page can end
                        // up with fewer rows than values.
                        goodItem = findSpecGoods(key);
                        if (goodItem != null) {
                            item.setGoods_id(goodItem.getGoods_id());
                            item.setStorage(goodItem.getGoods_storage());
                            item.setPrice(goodItem.getGoods_stockprice());
                            stockDatas.add(item);
                        }
                    }
                } else {
                    ArrayList<GoodsSpecItem.SpecChilds> childs = specs.get(1).getChilds();
                    for (int j = 0; j < childs.size(); j++) {
                        StockSpecItem item = new StockSpecItem();
                        item.setSpecName(childs.get(j).getName());
                        String key;
                        SpecGoodsItem goodItem;
                        if (specs.size() == 1) {
                            key = String.valueOf(childs.get(j).getId());
                        } else {
                            int num1 = specs.get(0).getChilds().get(i).getId();
                            int num2 = childs.get(j).getId();
                            if (num1 < num2) {
                                key = String.valueOf(num1 + "|" + num2);
                            } else {
                                key = String.valueOf(num2 + "|" + num1);
                            }
                        }
                        goodItem = findSpecGoods(key);
                        if (goodItem != null) {
                            item.setGoods_id(goodItem.getGoods_id());
                            item.setStorage(goodItem.getGoods_storage());
                            item.setPrice(goodItem.getGoods_stockprice());
                            stockDatas.add(item);
                        }
                    }
                }
                ListView listView = (ListView) view.findViewById(R.id.listview);
                SpecListAdapter stockAdapter = new SpecListAdapter(this);
                listView.setAdapter(stockAdapter);
                stockAdapters.add(stockAdapter);
                stockAdapter.setItems(stockDatas);
                specViews.add(view);
            }

            specPagerAdapter = new StockSpacViewPagerAdapter(specViews);
            specTabStrip = (TabStripView) popupView.findViewById(R.id.spac_tab_layout);
            specViewPager = (ScrollableViewPager) popupView.findViewById(R.id.spac_tab_viewpager);
            specViewPager.setAdapter(specPagerAdapter);
            specTabStrip.setOnSwitchListener(new StockGoodsTabPagerListener(this));

            // Swiping the spec pager moves the tab strip selection to the same index.
            specViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int routeIndex, float offset, int index) {
                }

                @Override
                public void onPageSelected(int routeIndex) {
                    selectSpecTab(routeIndex);
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });

            // Tabs are set before index 0 is selected, so the strip has entries to select.
            setSpecTabs(selectedSpecNames);
            specTabStrip.setSelectedIndex(0);
        }
        specPopup.display();
    }

    /**
     * Linear search for an exact type_key match. Returns the first match, or null when nothing
     * matches or no model is set.
     */
    private SpecGoodsItem findSpecGoods(String key) {
        if (goodsInfoModel != null) {
            for (int i = 0; i < goodsInfoModel.getSpec_goods_list().size(); i++) {
                if (key.equals(goodsInfoModel.getSpec_goods_list().get(i).getType_key())) {
                    return goodsInfoModel.getSpec_goods_list().get(i);
                }
            }
        } else {
            Logger.debug("null...");
        }
        return null;
    }

    /**
     * Recomputes the totals from scratch over every page's items. Example: 3 at 2.5 and 2 at 4.0
     * give 5 items and 15.5. It needs the popup to have been built, because statisticsText is
     * assigned there.
     */
    @SubscribeEvent(eventClass = ISellerGoodsDetailClient.class)
    public void onCalculatePrice() {
        int num = 0;
        double price = 0;
        for (int i = 0; i < stockAdapters.size(); i++) {
            ArrayList<StockSpecItem> items = (ArrayList<StockSpecItem>) stockAdapters.get(i).getItems();
            for (int j = 0; j < items.size(); j++) {
                if (items.get(j).getNums() > 0) {
                    num += items.get(j).getNums();
                    price += items.get(j).getNums() * items.get(j).getPrice();
                }
            }
        }
        // The price uses Java's default double-to-string conversion, so a whole sum such as 10
        // shows as 10.0.
        statisticsText.setText("共 " + num + " 件商品， ￥" + price);
    }

    /**
     * Each item with a positive quantity, on any page, becomes one cart entry holding its goods id
     * and quantity. Quantities are also summed for the minimum check.
     */
    final void addToCart() {
        List<ShopCartGoods> shopCartGoodses = new ArrayList<>();
        int totalNum = 0;
        for (int i = 0; i < stockAdapters.size(); i++) {
            ArrayList<StockSpecItem> items = (ArrayList<StockSpecItem>) stockAdapters.get(i).getItems();
            for (int j = 0; j < items.size(); j++) {
                // 取不为0的
                if (items.get(j).getNums() > 0) {
                    ShopCartGoods shopCartGoods = new ShopCartGoods();
                    shopCartGoods.setGoods_num(items.get(j).getNums());
                    totalNum += items.get(j).getNums();
                    shopCartGoods.setGoods_id(items.get(j).getGoods_id());
                    shopCartGoodses.add(shopCartGoods);
                }
            }
        }
        // Nothing chosen shows a prompt and does not navigate.
        if (shopCartGoodses.size() <= 0) {
            TipToast.showMessage("请选择产品规格");
            return;
        }
        // The minimum batch only applies when stock_salenum is positive. Example: a minimum of 10
        // with 6 chosen shows the toast and stops, while 10 or more proceeds.
        int lowestNum = goodsInfoModel.getGoods_info().getStock_salenum();
        if (lowestNum > 0) {
            if (totalNum < lowestNum) {
                TipToast.showMessage("该产品最低起批量为" + lowestNum + "，您当前的选择低于最低起批量~");
                return;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_from_shopping_cart", true);
        // The cast to Serializable holds because the list is an ArrayList.
        bundle.putSerializable("goods_list", (Serializable) shopCartGoodses);
        StockOrderActivity.start(this, bundle);
    }

    /**
     * A null or empty array leaves the tab strip as it was.
     */
    private void setSpecTabs(String[] specNames) {
        if (specNames == null || specNames.length <= 0) {
            return;
        }
        specTabStrip.setTabs(specNames);
    }

    final void selectSpecTab(int index) {
        specTabStrip.setSelectedIndex(index);
    }

    private List<SpecListAdapter> stockAdapters = new ArrayList<>();
    DialogManager serviceDialog;

    ScrollableViewPager specViewPager;
    private StockSpacViewPagerAdapter specPagerAdapter;
    private ArrayList<View> specViews;

    private Button popupSubmitButton;

    private TextView statisticsText;

    private TabStripView specTabStrip;
    private TabStripView.OnSwitchListener switchListener = new StockGoodsTabBannerListener(this);

    /**
     * Serves the prebuilt fragments from the array. Positions outside 0 to 2 fall back to the
     * first, although getCount keeps the pager at three pages.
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

    /**
     * The pages are the views built in showSpecPopup, and none are inflated here. instantiateItem
     * adds the stored view and returns it as the page key, so isViewFromObject is an identity
     * check and destroyItem only detaches the view.
     */
    public class StockSpacViewPagerAdapter extends PagerAdapter {

        /**
         * 界面列表
         */
        private List<View> views;

        public StockSpacViewPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(View container, int position, Object o) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return (views != null) ? views.size() : 0;
        }

        /**
         * 每次滑动的时候生成的组件
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return (arg0 == arg1);
        }

        /**
         * No pager state is saved or restored.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
