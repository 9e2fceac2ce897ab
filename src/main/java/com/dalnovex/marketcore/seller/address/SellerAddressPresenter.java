/*
 * Sends the seller's address requests. Each method puts the seller login token from AppPreferences
 * into a parameter map, hands a seller_deliver operation to VolleyRequests, and gives the reply to
 * a callback that turns it into an ISellerAddressClient event. Results come back only through that
 * dispatch, never as return values, and the presenter keeps no state between calls.
 */
package com.dalnovex.marketcore.seller.address;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.seller.address.model.SellerAddressInfo;

import framework.prefs.AppPreferences;
import framework.http.VolleyRequests;

import java.util.HashMap;
import java.util.Map;

public class SellerAddressPresenter extends BaseCoreClient implements SellerAddressRequest {
    @Override
    public void requestAddressSelect() {
        // The token is the only parameter. It is read from preferences on each call rather than
        // cached here.
        Map<String, String> requestMap = new HashMap();
        String token = AppPreferences.getPreferences()
                .getSellerLoginToken();
        requestMap.put("token", token);
        VolleyRequests.sendRequest(1,
                "?mod=seller_deliver&op=send_address_select",
                SellerAddressInfo.class,
                new SellerAddressInfoCallback(this),
                requestMap,
                null);
    }

    @Override
    public void saveBuyerAddress(HashMap<String, String> requestMap) {
        String token = AppPreferences.getPreferences()
                .getSellerLoginToken();
        // This writes into the caller's map, replacing any token key it already held; a null map
        // throws NullPointerException at this line.
        requestMap.put("token", token);
        VolleyRequests.sendRequest(1,
                "?mod=seller_deliver&op=buyer_address_save",
                BaseMsgEntity.class,
                new BuyerAddressSaveCallback(this),
                requestMap,
                null);
    }

    @Override
    public void saveSendAddress(String orderId, String addressId) {
        // A fresh map is built, so callers pass only the two ids; the address id goes out under
        // the key daddress_id.
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("order_id", orderId);
        requestMap.put("daddress_id", addressId);
        String token = AppPreferences.getPreferences()
                .getSellerLoginToken();
        requestMap.put("token", token);
        VolleyRequests.sendRequest(1,
                "?mod=seller_deliver&op=send_address_save",
                BaseMsgEntity.class,
                new SendAddressSaveCallback(this),
                requestMap,
                null);
    }
}
