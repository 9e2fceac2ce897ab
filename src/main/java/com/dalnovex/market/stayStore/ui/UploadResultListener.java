/*
 * Handles each image upload's JSON reply for RecordStoreTmpFragment. A successful reply stores the
 * returned value in fragment.uploadIds under the image's index, then either finishes the page or
 * posts a DismissLoadingTask to reload. A failed reply or an upload error hides the progress
 * indicator.
 */
package com.dalnovex.market.stayStore.ui;

import com.google.gson.Gson;
import com.dalnovex.marketcore.stayStore.model.UpLoadModel;
import framework.http.FileUploader.JsonResponseListener;
import framework.log.Logger;

class UploadResultListener implements JsonResponseListener {
    final RecordStoreTmpFragment fragment;

    UploadResultListener(RecordStoreTmpFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onUploadResult(int requestId, String response, int index) {
        // Gson maps the reply text onto UpLoadModel, and only code 200 counts as success.
        UpLoadModel model = new Gson().fromJson(response,
                UpLoadModel.class);
        if (model.getCode() == 200) {
            // Index 0 stores the file name, other indices store the file id
            if (index == 0) {
                fragment.uploadIds.put(0, model.getData().getFile_name());
                Logger.debug(RecordStoreTmpFragment.TAG, model.getData().getFile_name());
            } else {
                fragment.uploadIds.put(index, model.getData().getFile_id() + "");
                Logger.debug(RecordStoreTmpFragment.TAG, model.getData().getFile_id() + "");
            }
            // Finishes the page only when logged in with a non-empty uploadQueue. Otherwise the
            // reload runs through the fragment's handler.
            if (fragment.isLoggedIn() && fragment.uploadQueue != null && fragment.uploadQueue.size() > 0) {
                fragment.presenter.finishPage();
            } else {
                fragment.getHandler().post(new DismissLoadingTask(this));
            }
        } else {
            fragment.presenter.setProgressVisible(false);
        }
    }

    /**
     * Progress counts are ignored.
     */
    @Override
    public void onUploadProcess(int count) {

    }

    @Override
    public void onError(int position) {
        fragment.presenter.setProgressVisible(false);
    }
}
