package com.dalnovex.marketcore.seller.sellerOrder;

import com.dalnovex.marketcore.CoreService;

import java.util.HashMap;

/**
 * 商户订单接口
 */
public interface SellerOrderPresenter extends CoreService {
    /*商户订单列表*/
    void loadOrderList(int page, String order_state_type);
    /*offorder 日志列表*/
    void loadOffOrderLog(int page, HashMap<String, String> postParams);
    /*订单详情*/
    void loadOrderDetail(String orderSN);
    /*卖家取消付款*/
    void cancelOrder(String orderSN,String cancel_msg);
    /*商户修改价格*/
    void editOrderPrice(String orderSN,String order_price,String shipping_fee);
    /*商户发货*/
    void saveDelivery(HashMap<String, String> postParams);
    /*商户获取发货信息*/
    void getDeliveryInfo(String orderSN);
}
