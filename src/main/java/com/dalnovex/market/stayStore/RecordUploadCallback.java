/*
 * Handles per-image upload responses for RecordStoreFragment. Each JSON response is parsed into
 * UpLoadModel. On code 200 the returned reference is stored in imageUploadIds under the image's
 * position. Then, if the user is logged in and images are still queued, the next one is uploaded;
 * otherwise UploadNextTask is posted to submit the store data. Any other code dismisses the
 * loading dialog and ends the chain.
 */
package com.dalnovex.market.stayStore;

import com.google.gson.Gson;
import com.dalnovex.market.dialog.ProgressDialogHelper;
import com.dalnovex.marketcore.stayStore.model.UpLoadModel;

import framework.http.FileUploader;
import framework.log.Logger;

class RecordUploadCallback implements FileUploader.JsonResponseListener {
    final RecordStoreFragment fragment;

    RecordUploadCallback(RecordStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUploadResult(int status, String response, int position) {
        UpLoadModel uploadModel = new Gson().fromJson(response, UpLoadModel.class);
        if (uploadModel.getCode() == 200) {
            // Position 0 stores the returned file_name; every other position stores file_id
            // converted to a string.
            if (position == 0) {
                fragment.imageUploadIds.put(0, uploadModel.getData().getFile_name());
            } else {
                fragment.imageUploadIds.put(position, String.valueOf(uploadModel.getData().getFile_id()));
            }
            if (fragment.isLoggedIn() && fragment.imagesToUpload != null && fragment.imagesToUpload.size() > 0) {
                fragment.uploadNextImage();
            } else {
                fragment.getHandler().post(new UploadNextTask(this));

            }
        } else {
            ProgressDialogHelper.dismissProgressDialog(fragment.loadingDialog);
        }
    }

    @Override
    public void onUploadProcess(int uploadProcess) {
        Logger.debug(RecordStoreFragment.TAG, "onUploadProcess uploadSize = " + uploadProcess);
        // The progress value is sent to the fragment's handler as the message what code.
        fragment.handler.sendEmptyMessage(uploadProcess);
    }

    @Override
    public void initUpload(int fileSize) {
        Logger.debug(RecordStoreFragment.TAG, "initUpload fileSize = " + fileSize);
        // Records the size reported for the upload in pendingUploadCount.
        fragment.pendingUploadCount = fileSize;
    }
}
