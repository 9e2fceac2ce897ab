/*
 * Fetch and edit go through the shared request helper with callbacks that dispatch the parsed
 * reply. The head-image upload goes straight to the file uploader and reports to the caller's
 * listener. The class keeps no request state.
 */
package com.dalnovex.marketcore.userInfo;

import android.text.TextUtils;

import com.dalnovex.marketcore.BaseCoreClient;
import com.dalnovex.marketcore.entity.common.BaseMsgEntity;
import com.dalnovex.marketcore.userInfo.model.UserInfoModel;

import framework.http.FileUploader;
import framework.http.VolleyRequests;
import framework.prefs.AppPreferences;

import java.util.HashMap;

public class UserInfoPresenterImpl extends BaseCoreClient implements UserInfoPresenter {
    private static final String TAG = UserInfoPresenterImpl.class.getSimpleName();


    @Override
    public void fetchUserInfo() {
        String url = "?mod=member_index&op=my_info";
        // Sends no parameters and hands the reply, parsed as UserInfoModel, to UserInfoCallback.
        VolleyRequests.sendRequest(0, url, UserInfoModel
                .class, new UserInfoCallback(this), null, null);
    }

    @Override
    public void uploadHeadImage(String filePath, int type, FileUploader.JsonResponseListener listener) {

        // If the stored login info or its first part is empty, the method returns without
        // uploading and never calls the listener. For example, ";abc" splits into "" and "abc", so
        // no upload happens.
        String loginInfo = AppPreferences.getPreferences().getLoginInfo();
        // the login key is the first ';'-separated part of the stored login info
        if(!TextUtils.isEmpty(loginInfo)) {
            String key = loginInfo.split(";")[0];
            if(!TextUtils.isEmpty(key)) {

                HashMap<String, String> headers = new HashMap<String, String>();

                String qUrl = "https://mobile.shop.example/?mod=uploads&op=head_images&key=" + key;
                FileUploader.getInstance().uploadFile(filePath, "file", qUrl, type, listener, headers);
            }
        }

    }

    @Override
    public void editUserInfo(HashMap<String, String> param) {
        String url = "?mod=member_index&op=edit_my_info";
        // Sends the caller's map as the request parameters and reads the reply as a message entity
        // for EditInfoCallback.
        VolleyRequests.sendRequest(1, url, BaseMsgEntity
                .class, new EditInfoCallback(this), param, null);
    }
}
