/*
 * Sends the order-flow requests through VolleyRequests, pairing each with a response type and a
 * callback that forwards the parsed result to IMyOrderClient listeners. createOrder and
 * getOrderInfo modify the caller's map, but only when stored login info is non-empty and the map
 * is not null. payGoods builds its URL from a suffix the caller supplies.
 */
package com.dalnovex.marketcore.myOrder;

import android.text.TextUtils;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.myOrder.model.MyOrderCreateModel;
import com.dalnovex.marketcore.myOrder.model.MyOrderInfoModel;
import com.dalnovex.marketcore.myOrder.model.OrderStoreItem;
import com.dalnovex.marketcore.myOrder.model.PayConfig;
import com.dalnovex.marketcore.wealthCenter.model.CoinPayModel;

import framework.http.VolleyRequests;
import framework.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 用于请求订单相关的接口数据
 */
public class MyOrderPresenter extends BaseCoreClient implements MyOrderContract {
    /**
     * Package-private so that MyOrderCreateCallback can log under this tag.
     */
    static final String TAG = MyOrderPresenter.class.getSimpleName();


    private List<OrderStoreItem> storeItems = new ArrayList<>();

    public MyOrderPresenter() {

    }


    @Override
    public void createOrder(Map<String, String> params) {
        String loginInfo = AppPreferences.getPreferences().getLoginInfo();
        if (!TextUtils.isEmpty(loginInfo)) {
            if (params != null) {
                params.put("client", "android");
            }
        }
        // The request is sent even when the map is null or no one is logged in, and then the
        // parameters go out unchanged; unlike getOrderInfo, no key is added here.
        VolleyRequests.sendRequest(1, "?mod=member_buy&op=buy_step1", MyOrderCreateModel.class, new MyOrderCreateCallback(this),
                params, null);
    }


    @Override
    public void getOrderInfo(Map<String, String> params) {
        String loginInfo = AppPreferences.getPreferences().getLoginInfo();
        if (!TextUtils.isEmpty(loginInfo)) {
            if (params != null) {
                // The key is the text before the first semicolon of the login info; for example,
                // "abc123;x" yields "abc123", and a value without a semicolon is used whole.
                params.put("key", loginInfo.split(";")[0]);
                params.put("client", "android");
            }
        }
        VolleyRequests.sendRequest(1, "?mod=member_buy&op=buy_step2", MyOrderInfoModel.class, new MyOrderInfoCallback(this),
                params, null);
    }

    @Override
    public void getPayConfig(Map<String, String> params) {
        // No key or client marker is added, so the caller's map is sent as given.
        VolleyRequests.sendRequest(1, "?mod=member_buy&op=pay", PayConfig.class, new PayConfigCallback(this),
                params, null);
    }

    @Override
    public void payGoods(String payParams) {
        // The suffix is concatenated directly onto the query, so it must begin with "&" to form a
        // new parameter, and any encoding is the caller's job; no body map is sent.
        VolleyRequests.sendRequest(0, "?mod=member_payment&op=pay_new"+payParams, CoinPayModel.class,
                new CoinPayCallback(this), null, null);
    }
}
