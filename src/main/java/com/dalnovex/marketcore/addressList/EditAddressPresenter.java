/*
 * Sends the add and edit address requests, each built from a caller-supplied parameter map to
 * which the stored login key and the client name are added. Additions are answered through
 * AddAddressCallback as onEditAddressInfo. Edits are answered through EditAddressCallback as
 * onUpdateAddressInfo. Both events go to IEditAddressClient.
 */
package com.dalnovex.marketcore.addressList;

import android.text.TextUtils;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.addressList.model.EditAddressModel;

import framework.http.VolleyRequests;
import framework.prefs.AppPreferences;

import java.util.HashMap;

public class EditAddressPresenter extends BaseCoreClient implements IEditAddressPresenter {

    /* mod=member_address&op=address_add 新增收货地址 */
    @Override
    public void addAddress(HashMap<String, String> paramsMap) {
        String member_id_sign = AppPreferences.getPreferences().getLoginInfo();
        // The caller's own map is modified. A null map or empty login info skips these additions,
        // and the request is still sent with the map as passed.
        if (!TextUtils.isEmpty(member_id_sign) && paramsMap != null) {
            // The key is the text before the first ";" of the login info, or the whole value if it
            // has none.
            String[] args = member_id_sign.split(";");
            paramsMap.put("key", args[0]);
            paramsMap.put("client", "android");
        }
        VolleyRequests.sendRequest(1,
                "?mod=member_address&op=address_add", EditAddressModel.class,
                new AddAddressCallback(this), paramsMap, null);
    }

    /* 编辑收货地址 */
    @Override
    public void editAddress(HashMap<String, String> paramsMap) {
        String member_id_sign = AppPreferences.getPreferences().getLoginInfo();
        if (!TextUtils.isEmpty(member_id_sign) && paramsMap != null) {
            // Same rule as in addAddress: the text before the first ";" becomes key, written into
            // the caller's map.
            String[] args = member_id_sign.split(";");
            paramsMap.put("key", args[0]);
            paramsMap.put("client", "android");
        }
        VolleyRequests.sendRequest(1,
                "?mod=member_address&op=address_edit", EditAddressModel.class,
                new EditAddressCallback(this), paramsMap, null);
    }

}
