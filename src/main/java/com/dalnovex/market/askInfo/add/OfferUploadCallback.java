/*
 * Chains image uploads one at a time. A successful response stores the server file name under its
 * grid position in fragment.uploadedUrls. It then starts the next upload while
 * fragment.pendingUploads is non-empty, or calls fragment.submitRequest once it is empty. onError,
 * or any response code other than 200, dismisses fragment.loadingDialog and stops the chain
 * without submitting.
 */
package com.dalnovex.market.askInfo.add;

import com.google.gson.Gson;
import com.dalnovex.market.dialog.ProgressDialogHelper;
import com.dalnovex.marketcore.stayStore.model.UpLoadModel;
import framework.http.FileUploader.JsonResponseListener;
import framework.log.Logger;

/**
 * Upload listener. Keeps fragment.uploadedUrls in sync with the uploaded pictures.
 */
class OfferUploadCallback implements JsonResponseListener {
    final IAddOfferFragment fragment;

    OfferUploadCallback(IAddOfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int i) {
        Logger.debug(IAddOfferFragment.TAG, "onError i = " + i);
        ProgressDialogHelper.dismissProgressDialog(fragment.loadingDialog);
    }

    @Override
    public void initUpload(int fileSize) {
        // Only logs the size; no fragment state changes here.
        Logger.debug(IAddOfferFragment.TAG, "initUpload fileSize = " + fileSize);
    }

    @Override
    public void onUploadResult(int statusCode, String message, int position) {
        Logger.debug(IAddOfferFragment.TAG, "message = " + message);
        UpLoadModel upLoadModel = new Gson().fromJson(message, UpLoadModel.class);
        if (upLoadModel.getCode() == 200) {
            // Storing by position keeps the names in grid order, and a repeat upload for the same
            // position replaces the earlier name.
            fragment.uploadedUrls.put(position, upLoadModel.getData().getFile_name());
            Logger.debug(IAddOfferFragment.TAG, "uriList.size() = " + fragment.pendingUploads.size()
                    + "position = " + position + "picList.size() = " + fragment.uploadedUrls.size()
                    + "  picList = " + fragment.uploadedUrls.toString());
            if (fragment.pendingUploads != null && fragment.pendingUploads.size() > 0) {
                fragment.uploadNextImage();
            } else {
                fragment.submitRequest();
            }
        } else {
            ProgressDialogHelper.dismissProgressDialog(fragment.loadingDialog);
        }
    }
}
