/*
 * Builds and sends the seller order requests: each method fills a parameter map, always adding the
 * seller login token from AppPreferences. It then calls VolleyRequests.sendRequest with a method
 * code, a query-string endpoint, the class to decode into and a new callback from this package.
 * That callback later dispatches the outcome to ISellerOrderClient listeners, so the methods
 * return at once and results arrive only through those listeners.
 */
package com.dalnovex.marketcore.seller.sellerOrder;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.orderInfo.OrderInfoRequester;
import com.dalnovex.marketcore.orderInfo.model.AllOrderModel;
import com.dalnovex.marketcore.orderInfo.model.OrderDesModel;
import com.dalnovex.marketcore.seller.sellerOrder.model.DeliveryDetail;
import com.dalnovex.marketcore.seller.sellerOrder.model.OffOrderInfo;

import framework.http.VolleyRequests;
import framework.prefs.AppPreferences;

import java.util.HashMap;

/**
 * 商户订单接口
 */
public class SellerOrderPresenterImpl extends BaseCoreClient implements SellerOrderPresenter {
    final private static String logTag = OrderInfoRequester.class.getSimpleName();

    // request method: 0 = GET, 1 = POST

    @Override
    public void loadOrderList(int page, String order_state_type) {
        // The page rides along in the callback too, so results can be matched to the requested
        // page.
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("curpage", String.valueOf(page));
        postParams.put("state_type", order_state_type);
        postParams.put("token", AppPreferences.getPreferences().getSellerLoginToken());

        VolleyRequests.sendRequest(1, "?mod=seller_order&op=order_list",
                AllOrderModel.class, new OrderListCallback(this, page, order_state_type), postParams, null);
    }

    /**
     * Uses GET; page is not added to the map here and travels only to the callback, so the caller
     * must put any paging field into postParams itself.
     */
    @Override
    public void loadOffOrderLog(int page, HashMap<String, String> postParams) {
        // Writes into the caller's map, so the map must be non-null, and it holds the token after
        // the call.
        postParams.put("token", AppPreferences.getPreferences().getSellerLoginToken());

        VolleyRequests.sendRequest(0, "?mod=offorder&op=offorder_log",
                OffOrderInfo.class, new OffOrderListCallback(this, page), postParams, null);
    }

    @Override
    public void loadOrderDetail(String orderSN) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        // The orderSN argument is sent under the key order_id.
        postParams.put("order_id", orderSN);
        postParams.put("token", AppPreferences.getPreferences().getSellerLoginToken());

        VolleyRequests.sendRequest(0, "?mod=seller_order&op=order_info",
                OrderDesModel.class, new OrderDetailCallback(this), postParams, null);
    }

    @Override
    public void cancelOrder(String orderSN, String cancel_msg) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("order_id", orderSN);
        postParams.put("cancel_msg", cancel_msg);
        postParams.put("token", AppPreferences.getPreferences().getSellerLoginToken());

        // The POST reply is decoded as BaseMsgEntity, the same type used by editOrderPrice and
        // saveDelivery.
        VolleyRequests.sendRequest(1, "?mod=seller_order&op=order_cancel",
                BaseMsgEntity.class, new CancelPayCallback(this), postParams, null);
    }

    @Override
    public void editOrderPrice(String orderSN, String order_price, String shipping_fee) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("order_id", orderSN);
        // shipping_fee is left out only when it equals the exact text "0.00"; for ("123", "50.00",
        // "0.00") the body is order_id, order_price and token, while "0" or "0.0" would still be
        // sent.
        if (!"0.00".equals(shipping_fee))
            postParams.put("shipping_fee", shipping_fee);
        postParams.put("order_price", order_price);
        postParams.put("token", AppPreferences.getPreferences().getSellerLoginToken());

        VolleyRequests.sendRequest(1, "?mod=seller_order&op=order_price",
                BaseMsgEntity.class, new EditPriceCallback(this), postParams, null);
    }

    @Override
    public void getDeliveryInfo(String orderSN) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("order_id", orderSN);
        postParams.put("token", AppPreferences.getPreferences().getSellerLoginToken());

        VolleyRequests.sendRequest(0, "?mod=seller_deliver&op=send",
                DeliveryDetail.class, new DeliveryInfoCallback(this), postParams, null);
    }

    @Override
    public void saveDelivery(HashMap<String, String> postParams) {
        // As with loadOffOrderLog, the token is added to the caller's map, which must already hold
        // the delivery fields.
        postParams.put("token", AppPreferences.getPreferences().getSellerLoginToken());

        VolleyRequests.sendRequest(1, "?mod=seller_deliver&op=send_save",
                BaseMsgEntity.class, new SaveDeliveryCallback(this), postParams, null);
    }
}
