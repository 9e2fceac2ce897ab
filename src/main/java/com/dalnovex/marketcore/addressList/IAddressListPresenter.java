/*
 * Address-list operations implemented by AddressListPresenter. Each request method returns at
 * once, and its result arrives later as an IAddressListClient event.
 */
package com.dalnovex.marketcore.addressList;

import com.dalnovex.marketcore.CoreService;
import com.dalnovex.marketcore.addressList.model.AddressListItem;

import java.util.Map;

public interface IAddressListPresenter extends CoreService {

    /**
     * 获取用户收货地址列表
     */
    public void loadAddressList();

    /**
     * 删除收货地址
     * 
     * @param address_id
     */
    public void deleteAddress(String address_id);

    /**
     * 保存当前默认地址
     * 
     * @param addressListModel
     */
    public void saveDefaultAddress(AddressListItem addressListModel);

    /**
     * The map is sent unchanged, so the caller must supply every request parameter, the login key
     * included.
     */
    public void setDefaultAddress(Map<String, String> paramsMap);
}
