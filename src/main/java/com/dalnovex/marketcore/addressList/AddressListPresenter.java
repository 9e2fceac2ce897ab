/*
 * Builds the requests for the member's address list, for deleting an address and for setting the
 * default address. Each is sent through VolleyRequests with a callback that turns the response
 * into an IAddressListClient event. The stored login info supplies the key parameter for the list
 * and delete requests. saveDefaultAddress, called from AddressListCallback, both announces the
 * chosen default address and persists it as JSON in AppPreferences.
 */
package com.dalnovex.marketcore.addressList;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.addressList.model.AddressListItem;
import com.dalnovex.marketcore.addressList.model.AddressListModel;
import com.dalnovex.marketcore.addressList.model.DefaultAddressModel;
import com.dalnovex.marketcore.addressList.model.DeleteAddressItemModel;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;

import framework.http.VolleyRequests;
import framework.prefs.AppPreferences;

import java.util.HashMap;
import java.util.Map;

public class AddressListPresenter extends BaseCoreClient implements IAddressListPresenter {

    /* mod=member_address&op=address_list 获取用户收货地址列表 */
    @Override
    public void loadAddressList() {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        String member_id_sign = AppPreferences.getPreferences().getLoginInfo();
        // With no stored login info, the key and client entries are left out and the request is
        // still sent.
        if (!TextUtils.isEmpty(member_id_sign)) {
            // Only the text before the first ";" is sent as key; a value without ";" is sent
            // whole.
            String[] args = member_id_sign.split(";");
            paramsMap.put("key", args[0]);
            paramsMap.put("client", "android");
        }
        VolleyRequests.sendRequest(1,
                "?mod=member_address&op=address_list", AddressListModel.class,
                new AddressListCallback(this), paramsMap, null);
    }

    /* 删除收货地址 */
    @Override
    public void deleteAddress(String address_id) {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        String member_id_sign = AppPreferences.getPreferences().getLoginInfo();
        if (!TextUtils.isEmpty(member_id_sign)) {
            String[] args = member_id_sign.split(";");
            paramsMap.put("key", args[0]);
            paramsMap.put("client", "android");
        }

        // A null or empty id is left out of the request rather than sent empty.
        if (!TextUtils.isEmpty(address_id)) {
            paramsMap.put("address_id", address_id);
        }
        VolleyRequests.sendRequest(1,
                "?mod=member_address&op=address_del", DeleteAddressItemModel.class,
                new DeleteAddressCallback(this), paramsMap, null);

    }

    @Override
    public void saveDefaultAddress(AddressListItem item) {
        // Listeners are told about the item before it is written to preferences.
        CoreBus.getCoreService(IClientDispatcher.class).dispatch(IAddressListClient.class,
                "onDefaultAddressInfo", item);
        Gson gs = new Gson();
        String str = gs.toJson(item);
        AppPreferences.getPreferences().setReceiveAddressInfo(str.trim());
    }

    /* 设置默认收货地址 */
    @Override
    public void setDefaultAddress(Map<String, String> paramsMap) {
        // Unlike the list and delete requests, no key or client entries are added here; the
        // caller's map is sent exactly as given.
        VolleyRequests.sendRequest(1,
                "?mod=member_address&op=address_default", DefaultAddressModel.class,
                new DefaultAddressCallback(this), paramsMap, null);
    }

}
