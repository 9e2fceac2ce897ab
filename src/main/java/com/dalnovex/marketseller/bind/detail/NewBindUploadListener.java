/*
 * Handles each image upload reply for SellerOffstoreNewBindFragment, so the images go up one at a
 * time. On code 200 it logs the returned file name and stores it in imagePaths under the upload's
 * index. It then asks the fragment to upload the next image while imageItems still has entries, or
 * to submit the bind request once imageItems is null or empty.
 */
package com.dalnovex.marketseller.bind.detail;

import com.google.gson.Gson;
import com.dalnovex.market.dialog.ProgressDialogHelper;
import com.dalnovex.marketcore.stayStore.model.UpLoadModel;
import framework.http.FileUploader.JsonResponseListener;
import framework.log.Logger;

/**
 * 图片上传回调
 */
class NewBindUploadListener implements JsonResponseListener {
    final SellerOffstoreNewBindFragment fragment;

    NewBindUploadListener(SellerOffstoreNewBindFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onUploadResult(int requestCode, String response, int index) {
        Gson gson = new Gson();
        UpLoadModel upLoadModel = gson.fromJson(response, UpLoadModel.class);

        // Any other code stops the chain: the progress dialog is dismissed and no bind request is
        // sent.
        if (upLoadModel.getCode() == 200) {
            Logger.debug(SellerOffstoreNewBindFragment.TAG, "file is upload done: " +
                    upLoadModel.getData()
                            .getFile_name());
            fragment.imagePaths.put(index, upLoadModel.getData().getFile_name());

            if (fragment.imageItems != null && fragment.imageItems.size() > 0) {
                fragment.uploadNextImage();
            } else {
                fragment.submitBindRequest();
            }
        } else {
            ProgressDialogHelper.dismissProgressDialog(fragment.progressDialog);
        }
    }

    @Override
    public void onUploadProcess(int uploadSize) {
        Logger.debug(SellerOffstoreNewBindFragment.TAG, "onUploadProcess uploadSize = " + uploadSize);
    }

    @Override
    public void initUpload(int fileSize) {
        Logger.debug(SellerOffstoreNewBindFragment.TAG, "initUpload fileSize = " + fileSize);
    }
}
