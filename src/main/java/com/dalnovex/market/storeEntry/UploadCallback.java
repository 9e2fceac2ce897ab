/*
 * Receives upload responses for the base-info fragment and runs uploads one after another. Each
 * response is parsed as JSON into UpLoadModel. On code 200, the returned file name is stored in
 * fragment.uploadedPaths under the callback tag. The next queued image is then uploaded if the
 * user is logged in and the queue is not empty; otherwise the form is submitted. Any other code
 * only dismisses the loading dialog.
 */
package com.dalnovex.market.storeEntry;

import com.dalnovex.market.dialog.ProgressDialogHelper;
import com.dalnovex.marketcore.stayStore.model.UpLoadModel;

import framework.http.FileUploader.JsonResponseListener;
import framework.log.Logger;

class UploadCallback implements JsonResponseListener {

    final BaseInfoFragment fragment;

    UploadCallback(BaseInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUploadResult(int requestCode, String response, int callbackTag) {
        UpLoadModel model = new com.google.gson.Gson().fromJson(response, UpLoadModel.class);
        if (model.getCode() == 200) {
            // Keyed by callbackTag, so the tag passed with each upload links the stored file name
            // back to that upload.
            fragment.uploadedPaths.put(callbackTag, model.getData().getFile_name());
            if (fragment.isLoggedIn() && fragment.uploadQueue != null && fragment.uploadQueue.size() > 0) {
                fragment.uploadImages();
            } else {
                fragment.submitInfo();
            }
        } else {
            ProgressDialogHelper.dismissProgressDialog(fragment.loadingDialog);
        }
    }

    @Override
    public void onUploadProcess(int progress) {
        // Progress and size callbacks are only logged and do not affect the upload chain.
        Logger.debug(BaseInfoFragment.TAG, "onUploadProcess uploadSize = " + progress);
    }

    @Override
    public void initUpload(int size) {
        Logger.debug(BaseInfoFragment.TAG, "initUpload fileSize = " + size);
    }
}
