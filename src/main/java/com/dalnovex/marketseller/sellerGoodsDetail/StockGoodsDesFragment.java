/*
 * Shows the goods description as a remote web page in a WebView, with the URL built from the
 * goodsId fragment argument. A status view attached to the container is set in onViewCreated
 * according to whether a goodsId exists. The goods detail bus event then updates it according to
 * whether a model arrived.
 */
package com.dalnovex.marketseller.sellerGoodsDetail;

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
import com.dalnovex.marketcore.goodsDetail.model.GoodsInfoModel;
import com.dalnovex.marketcore.seller.sellerGoodsDetail.ISellerGoodsDetailClient;

import framework.http.MarketError;
import framework.log.Logger;

public class StockGoodsDesFragment extends BaseEmptyFragment {

    protected static final String TAG = StockGoodsDesFragment.class.getSimpleName();
    private WebView webView;
    private String goodsId;


    @Override
    protected String getPageName() {
        return TAG;
    }

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new StockGoodsDesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave goodsId null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsId = bundle.getString("goodsId");
        }
    }

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_goods_des_layout, container,
                false);
        attachStatusView(rootView.findViewById(R.id.fl_container));
        initWebView(rootView);
        return rootView;
    }

    private void initWebView(View rootView) {
        webView = (WebView) rootView.findViewById(R.id.wv_goods_detail);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // The page loads here in onCreateView, before onViewCreated checks the id. A null goodsId
        // becomes the text null in the URL.
        webView.loadUrl("https://wap.shop.example/tmpl/product_info.html?goods_id=" + goodsId + "&client=android");
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        showStatus(4);
        if (goodsId != null) {
            initToolbar();
        } else {
            showStatus(1);
        }
    }

    private void initToolbar() {
        showStatus(4);
    }

    @SubscribeEvent(eventClass = ISellerGoodsDetailClient.class)
    public void onGoodsDetailInfo(GoodsInfoModel goodsInfo, String goodsId, MarketError error) {
        if (goodsInfo != null) {
            Logger.debug(TAG, goodsInfo.getGoods_image());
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
