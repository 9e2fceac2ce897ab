/*
 * Sends the member and store list requests of the member_invites module, adding the saved login
 * token to the parameters before each send. The min_data_id argument is not sent; it travels in
 * the callback object and comes back as the first argument of onMembersData or onStoreData.
 */
package com.dalnovex.marketcore.downStreamManagement;

import android.text.TextUtils;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.downStreamManagement.model.MembersModel;
import com.dalnovex.marketcore.downStreamManagement.model.StoreModel;

import framework.http.VolleyRequests;
import framework.prefs.AppPreferences;

import java.util.HashMap;

public class DownStreamManagementRequest extends BaseCoreClient implements IDownStreamManagementRequest{

    @Override
    public void loadMembers(int min_data_id, HashMap<String, String> mParams) {
        // A null map is replaced; a non-null one is the caller's own map and receives the key and
        // client entries directly.
        if (mParams == null) {
            mParams = new HashMap<String, String>();
        }
        String loginInfo = AppPreferences.getPreferences().getLoginInfo();
        if (!TextUtils.isEmpty(loginInfo)) {
            // The token is the text before the first ";", so for "t1;x" key becomes "t1", and a
            // value without ";" is used whole. When the login info is empty, no key or client
            // entry is added and the request is still sent.
            String[] split = loginInfo.split(";");
            String token = split[0];
            mParams.put("key", token);
            mParams.put("client", "android");
        }
        VolleyRequests.sendRequest(1, "?mod=member_invites&op=members", MembersModel.class,
                new MembersCallback(this, min_data_id), mParams, null);
    }

    @Override
    public void loadStores(int min_data_id, HashMap<String, String> mParams) {
        // Same steps as loadMembers; only the op name, model class and callback differ.
        if (mParams == null) {
            mParams = new HashMap<String, String>();
        }
        String loginInfo = AppPreferences.getPreferences().getLoginInfo();
        if (!TextUtils.isEmpty(loginInfo)) {
            String[] split = loginInfo.split(";");
            String token = split[0];
            mParams.put("key", token);
            mParams.put("client", "android");
        }
        VolleyRequests.sendRequest(1, "?mod=member_invites&op=stores", StoreModel.class,
                new StoreCallback(this, min_data_id), mParams, null);
    }
}
