/*
 * Request side of the seller address feature; each call's outcome arrives later as an
 * ISellerAddressClient event, not as a return value.
 */
package com.dalnovex.marketcore.seller.address;

import com.dalnovex.marketcore.CoreService;

import java.util.HashMap;

public interface SellerAddressRequest extends CoreService {
    /**
     * 地址列表
     */
    void requestAddressSelect();

    /**
     * 编辑收件地址(买家地址)
     */
    void saveBuyerAddress(HashMap<String, String> requestMap);

    /**
     * 选择发货地址
     */
    void saveSendAddress(String orderId, String addressId);
}
