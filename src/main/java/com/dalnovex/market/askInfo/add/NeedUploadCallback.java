/*
 * Drives an image upload chain that handles one image at a time. Each successful response stores
 * the server file name under its grid position in fragment.uploadedImageUrls. It then starts the
 * next upload while fragment.pendingUploads is non-empty, or calls fragment.postInquiry once it is
 * empty. An error callback, or a response code other than 200, dismisses fragment.loadingDialog
 * and ends the chain without posting.
 */
package com.dalnovex.market.askInfo.add;

import com.google.gson.Gson;
import com.dalnovex.market.dialog.ProgressDialogHelper;
import com.dalnovex.marketcore.stayStore.model.UpLoadModel;
import framework.http.FileUploader.JsonResponseListener;
import framework.log.Logger;

/**
 * Upload listener. Collects each uploaded image name into
 * fragment.uploadedImageUrls and posts the inquiry once no uploads are pending.
 */
class NeedUploadCallback implements JsonResponseListener {
    final IAddNeedFragment fragment;

    NeedUploadCallback(IAddNeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int i) {
        Logger.debug(IAddNeedFragment.TAG, "onError i = " + i);
        ProgressDialogHelper.dismissProgressDialog(fragment.loadingDialog);
    }

    @Override
    public void initUpload(int fileSize) {
        Logger.debug(IAddNeedFragment.TAG, "initUpload fileSize = " + fileSize);
    }

    @Override
    public void onUploadResult(int statusCode, String message, int position) {
        Logger.debug(IAddNeedFragment.TAG, "message = " + message);
        UpLoadModel upLoadModel = new Gson().fromJson(message, UpLoadModel.class);
        if (upLoadModel.getCode() == 200) {
            // Keying by position keeps the names in grid order however the uploads finish, and a
            // repeat upload for the same position replaces its earlier name.
            fragment.uploadedImageUrls.put(position, upLoadModel.getData().getFile_name());
            Logger.debug(IAddNeedFragment.TAG, "uriList.size() = " + fragment.pendingUploads.size()
                    + "position = " + position + "picList.size() = " + fragment.uploadedImageUrls.size()
                    + "  picList = " + fragment.uploadedImageUrls.toString());
            if (fragment.pendingUploads != null && fragment.pendingUploads.size() > 0) {
                fragment.uploadNextImage();
            } else {
                fragment.postInquiry();
            }
        } else {
            ProgressDialogHelper.dismissProgressDialog(fragment.loadingDialog);
        }
    }
}
