/*
 * Handles the server reply for each image that SellerApplyOffstoreDetailFragment uploads, so the
 * images go up one at a time. A successful reply stores the returned file name in the fragment's
 * imagePaths map under that upload's index. It then asks the fragment to upload the next image, or
 * to submit the update once imageFiles is null or empty.
 */
package com.dalnovex.marketseller.bind.detail;

import com.google.gson.Gson;
import com.dalnovex.market.dialog.ProgressDialogHelper;
import com.dalnovex.marketcore.stayStore.model.UpLoadModel;
import framework.http.FileUploader.JsonResponseListener;
import framework.log.Logger;

/**
 * 递交图片上传请求回调
 */
class ApplyUploadListener implements JsonResponseListener {
    final SellerApplyOffstoreDetailFragment fragment;

    ApplyUploadListener(SellerApplyOffstoreDetailFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onUploadResult(int requestCode, String response, int index) {
        Gson gson = new Gson();
        UpLoadModel upLoadModel = gson.fromJson(response, UpLoadModel.class);

        // Any code other than 200 ends the chain: only the progress dialog is dismissed, and
        // neither the next upload nor the submit runs.
        if (upLoadModel.getCode() == 200) {
            fragment.imagePaths.put(index, upLoadModel.getData().getFile_name());

            if (fragment.imageFiles != null && fragment.imageFiles.size() > 0) {
                fragment.uploadNextImage();
            } else {
                fragment.submitUpdate();
            }
        } else {
            ProgressDialogHelper.dismissProgressDialog(fragment.progressDialog);
        }
    }

    @Override
    public void onUploadProcess(int uploadSize) {

    }

    @Override
    public void initUpload(int fileSize) {
        Logger.debug(SellerApplyOffstoreDetailFragment.TAG, "initUpload fileSize = " + fileSize);
    }
}
