/*
 * Add and edit operations implemented by EditAddressPresenter. Both write into the passed map and
 * report their results later through IEditAddressClient.
 */
package com.dalnovex.marketcore.addressList;

import com.dalnovex.marketcore.CoreService;

import java.util.HashMap;

public interface IEditAddressPresenter extends CoreService {

    /**
     * 新增收货地址
     * 
     * @param paramsMap
     */
    public void addAddress(HashMap<String, String> paramsMap);

    /**
     * 编辑收货地址
     * 
     * @param paramsMap
     */
    public void editAddress(HashMap<String, String> paramsMap);
}
