package com.dalnovex.marketcore.seller.sellerOrder;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.orderInfo.model.AllOrderModel;
import com.dalnovex.marketcore.orderInfo.model.OrderDesModel;
import com.dalnovex.marketcore.seller.sellerOrder.model.DeliveryDetail;
import com.dalnovex.marketcore.seller.sellerOrder.model.LogisticsItem;
import com.dalnovex.marketcore.seller.sellerOrder.model.OffOrderInfo;

import framework.http.MarketError;

/**
 * 商户订单接口
 */

public interface ISellerOrderClient extends ICoreClient {
    /*商户订单列表*/
    void onSellerOrderInfoList(int page, AllOrderModel orderList, boolean hasMore, String order_state_type, MarketError error);
    /*商户订单详情*/
    void onSellerOrderDesInfo(OrderDesModel orderDesModel, MarketError error);
    /*商户取消订单*/
    void onSellerCancelPayInfo(BaseMsgEntity msg, MarketError error);
    /*修改价格*/
    void onEdtOrderPrice(BaseMsgEntity msg, MarketError error);
    /*获取发货信息*/
    void onGetDeliveryInfo(DeliveryDetail msg, MarketError error);
    /*确认发货*/
    void onSaveDeliveryOrder(BaseMsgEntity msg, MarketError error);
    /*选择物流公司*/
    void onSelectLogistics(LogisticsItem msg, MarketError error);
    /*offorder 日志列表*/
    void onSellerOffOrderList(int page, OffOrderInfo info, boolean hasMore, MarketError error);
}
