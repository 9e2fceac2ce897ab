/*
 * Receives the avatar upload result and turns a successful upload into a profile edit that stores
 * the server's file name as the avatar. The progress callbacks only log.
 */
package com.dalnovex.market.userInfo;

import com.google.gson.Gson;
import com.dalnovex.market.dialog.ProgressDialogHelper;
import com.dalnovex.marketcore.stayStore.model.UpLoadModel;

import framework.http.FileUploader;
import framework.log.Logger;

import java.util.HashMap;

class UploadCallback implements FileUploader.JsonResponseListener {
    final UserInfoFragment fragment;

    UploadCallback(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUploadResult(int requestTag, String response, int requestCode) {
        Gson gson = new Gson();
        UpLoadModel model = gson.fromJson(response, UpLoadModel.class);
        // The response JSON is parsed with Gson, and 200 marks success here. On success the
        // loading dialog created in uploadAvatar stays up, because submitUserInfo reuses a showing
        // dialog and the later profile refresh closes it.
        if (model.getCode() == 200) {
            HashMap<String, String> postData = new HashMap<>();
            postData.put("member_avatar", model.getData().getFile_name());
            fragment.submitUserInfo(postData);
        } else {
            // On failure the dialog is closed and nothing else is reported.
            ProgressDialogHelper.dismissProgressDialog(fragment.loadingDialog);
        }
    }

    @Override
    public void onUploadProcess(int uploadSize) {
        Logger.debug(UserInfoFragment.TAG, "onUploadProcess uploadSize = " + uploadSize);
    }

    @Override
    public void initUpload(int fileSize) {
        Logger.debug(UserInfoFragment.TAG, "initUpload fileSize = " + fileSize);
    }
}
