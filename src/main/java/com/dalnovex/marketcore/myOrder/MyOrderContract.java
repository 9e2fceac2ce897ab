/*
 * Order operations that the presenter implements: the map-based calls send parameter maps, while
 * payGoods takes a prebuilt suffix that is appended to the URL.
 */
package com.dalnovex.marketcore.myOrder;

import com.dalnovex.marketcore.CoreService;

import java.util.Map;

public interface MyOrderContract extends CoreService {
    /**
     * 获取订单信息
     */
    void getOrderInfo(Map<String, String> params);


    /**
     * 创建订单
     */
    void createOrder(Map<String, String> params);
    /**
     * 获取支付方式
     */
    void getPayConfig(Map<String, String> params);

    /**
     * 金额支付接口
     */
    void payGoods(String params);


}
