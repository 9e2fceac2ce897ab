/*
 * Listener contract for the seller address screens, whose events are raised through the core
 * dispatcher. Four result methods pair a payload with a MarketError: the callbacks in this package
 * pass the payload with a null error on success, null plus the error on a MarketError, and null
 * for both on an unexpected reply.
 */
package com.dalnovex.marketcore.seller.address;

import com.dalnovex.marketcore.ICoreClient;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.seller.address.model.SellerAddressInfo;
import com.dalnovex.marketcore.seller.address.model.SellerAddressItem;

import framework.http.MarketError;

public interface ISellerAddressClient extends ICoreClient {
    void onSellerAddressInfo(SellerAddressInfo account, MarketError error);

    void onSelectSendAddressInfo(SellerAddressItem item, MarketError error);

    void onChangeSendAddressInfo(BaseMsgEntity account, MarketError error);

    void onEdtReciverAddressInfo(BaseMsgEntity account, MarketError error);

    void onUpdataReciverAddressUi(String buyerAddressName, String buyerAddressPhone,
                                  String areaInfo, String buyerAddress);
}
