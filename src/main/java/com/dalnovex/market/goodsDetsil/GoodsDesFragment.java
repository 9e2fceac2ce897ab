/*
 * Shows a goods item's description by loading a remote product-info page into a WebView, keyed by
 * the goods id passed in the fragment's arguments. onCreate reads the id, onCreateView inflates
 * the layout, binds the status view and starts the page load, and onViewCreated then picks a
 * status code by whether an id was given. A goods-detail event later switches the status again by
 * whether a model arrived.
 */
package com.dalnovex.market.goodsDetsil;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dalnovex.market.base.BaseEmptyFragment;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.goodsDetail.IGoodsDetailClient;
import com.dalnovex.marketcore.goodsDetail.model.GoodsInfoModel;

import framework.log.Logger;
import framework.http.MarketError;

public class GoodsDesFragment extends BaseEmptyFragment {
    protected final static String TAG = GoodsDesFragment.class.getSimpleName();
    @Override
    protected String getPageName() {
        return TAG;
    }

    public static Fragment newInstance(Bundle args) {
        Fragment fragment = new GoodsDesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String goodsId;
    private WebView webView;
    private View rootView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // goodsId stays null if there are no arguments or no such key; onCreate runs before
            // onCreateView, so the id is set before the URL is built.
            goodsId = bundle.getString("goodsId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView =  inflater.inflate(R.layout.fragment_goods_des_layout, container, false);
        // The status view must be attached here, before onViewCreated calls showStatus.
        attachStatusView(rootView.findViewById(R.id.fl_container));
        initWebView(rootView);
        return rootView;
    }

    private void initWebView(View rootView) {
        webView = (WebView)rootView.findViewById(R.id.wv_goods_detail);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);//使用宽视口
        settings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        // The id is URL-encoded so characters such as '&' or spaces cannot break the query string.
        webView.loadUrl("https://wap.shop.example/tmpl/product_info.html?goods_id=" + Uri.encode(goodsId)  + "&client=android");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showStatus(4);
        // Status 4 is already set; with an id, initToolbar sets 4 again, and without one the
        // status becomes 1.
        if (goodsId != null) {
            initToolbar();
        } else {
            showStatus(1);
        }
    }

    private void initToolbar() {
        showStatus(4);
    }

    @SubscribeEvent(eventClass = IGoodsDetailClient.class)
    public void onGoodsDetailInfo(GoodsInfoModel model, String goodsKey, MarketError error) {
        if (model != null) {
            Logger.debug(TAG, model.getGoods_image());
            showStatus(3);
        } else {
            showStatus(2);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
