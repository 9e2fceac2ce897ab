/*
 * Runs the seller main screen. Four tab views at the bottom each switch a content container,
 * through onClick and showTab, between the home, stock, goods and data fragments, and
 * updateTabSelection marks the matching child of the tab row as selected. showTab finds the
 * fragments by fixed tags on every call, so fragments restored by the fragment manager are reused.
 * It creates a page only the first time that page is shown, and it hides pages rather than
 * removing them. The data tab opens a dialog from onClick instead of switching pages. Other
 * screens open this activity through start.
 */
package com.dalnovex.marketseller.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.dalnovex.market.activity.MainActivity;
import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.dialog.DialogManager;
import com.dalnovex.market.supermarket.R;

/**
 * 主页面
 */
public class SellerMainActivity extends BaseFragmentActivity implements
        View.OnClickListener {

    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * This row holds the tab views as children, and updateTabSelection selects them by position.
     */
    private LinearLayout tabContainer;


    /** 首页 */
    private Fragment homeFragment;
    /** 备货 */
    private Fragment stockFragment;

    /** 商品 */
    private Fragment goodsFragment;

    /** 数据 */
    private Fragment dataFragment;

    /**
     * A new DialogManager is created on each data tab click and replaces the earlier one in this
     * field.
     */
    DialogManager dialog;

    public static void start(Context context){
        Intent intent = new Intent(context, SellerMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_main);
        initViews();
    }

    /**
     * 初始化操作
     */
    private void initViews() {
        tabContainer = (LinearLayout) findViewById(R.id.ll_tabs);

        findViewById(R.id.tab_seller_home).setOnClickListener(this);
        findViewById(R.id.tab_seller_stock).setOnClickListener(this);
        findViewById(R.id.tab_seller_goods).setOnClickListener(this);
        findViewById(R.id.tab_seller_data).setOnClickListener(this);

        // Child 0 is selected, and showTab gets 0, which matches no tab id, so the default branch
        // shows the home fragment.
        updateTabSelection(0);
        showTab(0);
    }

    /**
     * 显示页卡
     *
     * @param tabIndex id of the clicked tab view; any other value shows the home page
     */
    private void showTab(int tabIndex) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        // The fragments are looked up by tag on every call, not taken from the fields alone, so
        // fragments the manager recreated after a restart are found and not added twice.
        homeFragment = fm.findFragmentByTag("seller_main_home_fragment");
        stockFragment = fm.findFragmentByTag("seller_main_stock_fragment");
        goodsFragment = fm.findFragmentByTag("seller_main_goods_fragment");
        dataFragment = fm.findFragmentByTag("seller_main_data_fragment");

        Fragment toShow = null;
        String tag = null;
        switch (tabIndex) {
            case R.id.tab_seller_home:
                // Each factory runs only when no fragment with the tag exists yet, so later clicks
                // reuse the same instance along with its state.
                toShow = homeFragment != null ? homeFragment : SellerMainFragment.initToolbar();
                tag = "seller_main_home_fragment";
                break;
            case R.id.tab_seller_stock:
                toShow = stockFragment != null ? stockFragment : StockStockFragment.newInstance();
                tag = "seller_main_stock_fragment";
                break;

            case R.id.tab_seller_goods:
                toShow = goodsFragment != null ? goodsFragment : SellerGoodsFragment.initToolbar();
                tag = "seller_main_goods_fragment";
                break;

            case R.id.tab_seller_data:
                toShow = dataFragment != null ? dataFragment : SellerDataFragment.initToolbar();
                tag = "seller_main_data_fragment";
                break;
            default:
                toShow = homeFragment != null ? homeFragment : SellerMainFragment.initToolbar();
                tag = "seller_main_home_fragment";
                break;
        }

        // Every existing page other than the chosen one is hidden in the same transaction, so only
        // the chosen page among the four tagged ones stays visible.
        if (toShow != homeFragment && null != homeFragment) {
            tx.hide(homeFragment);
        }
        if (toShow != stockFragment && null != stockFragment) {
            tx.hide(stockFragment);
        }
        if(toShow != goodsFragment && null != goodsFragment){
            tx.hide(goodsFragment);
        }
        if(toShow != dataFragment && null != dataFragment){
            tx.hide(dataFragment);
        }

        // A detached fragment is attached again, one never added is added under its tag, and a
        // hidden one is shown; an added, visible fragment needs no step. For example, the first
        // click on goods adds a new SellerGoodsFragment under seller_main_goods_fragment and hides
        // home. After switching away and back, the goods page is only shown again.
        if (toShow.isDetached()) {
            tx.attach(toShow);
        } else if (!toShow.isAdded()) {
            tx.add(R.id.container_fragment_content, toShow, tag);
        } else if (toShow.isHidden()) {
            tx.show(toShow);
        }

        int result = tx.commitAllowingStateLoss();
        if (result < 0) {
            // no id from the commit, run the pending transactions right away
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    /**
     * 更新选中的button
     *
     * @param tabIndex
     */
    private void updateTabSelection(int tabIndex) {
        // A tab is selected only when its position equals tabIndex, so an index outside the row
        // clears every tab.
        int tabCount = tabContainer.getChildCount();

        for (int i = 0; i < tabCount; i++) {
            if (tabIndex == i) {
                tabContainer.getChildAt(i).setSelected(true);
            } else {
                tabContainer.getChildAt(i).setSelected(false);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // tabIndex is the position of the clicked view in the tab row and stays 0 for the home
        // tab, while showTab receives the view id itself.
        int tabIndex = 0;
        switch (v.getId()){
            case R.id.tab_seller_home:
                showTab(R.id.tab_seller_home);
                break;
            case R.id.tab_seller_stock:
                tabIndex = 1;
                showTab(R.id.tab_seller_stock);
                break;
            case R.id.tab_seller_goods:
                tabIndex = 2;
                showTab(R.id.tab_seller_goods);
                break;
            case R.id.tab_seller_data:
                // The data tab opens a dialog instead of switching pages. The highlight is left
                // on the tab of the page that stays visible.
                dialog = new DialogManager(this);
                dialog.showOkDialog(getString(R.string.on_open_tips), null);
                return;

            default:
                break;
        }
        // Runs after showTab for every click except the data tab.
        updateTabSelection(tabIndex);
    }
}
