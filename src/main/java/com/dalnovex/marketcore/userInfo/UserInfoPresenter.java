/*
 * Contract for loading and editing the user's profile and for uploading a head image through a
 * listener the caller supplies.
 */
package com.dalnovex.marketcore.userInfo;

import com.dalnovex.marketcore.CoreService;

import framework.http.FileUploader;

import java.util.HashMap;

public interface UserInfoPresenter extends CoreService {
    void fetchUserInfo();
    void uploadHeadImage(String filePath, int type, FileUploader.JsonResponseListener listener);
    void editUserInfo(HashMap<String,String> param);
}
