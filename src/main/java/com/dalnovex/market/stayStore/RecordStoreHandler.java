package com.dalnovex.market.stayStore;

import android.os.Handler;
import android.os.Message;

import com.dalnovex.market.supermarket.R;

/**
 * Shows the upload progress in the loading dialog. msg.what is the amount sent so far, out of
 * the pendingUploadCount that RecordUploadCallback.initUpload stored.
 */
class RecordStoreHandler extends Handler {
    final RecordStoreFragment fragment;

    RecordStoreHandler(RecordStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.loadingDialog != null && fragment.pendingUploadCount > 0) {
            fragment.loadingDialog.setMessage(fragment.getString(R.string.dialog_loading) + "\n"
                    + (msg.what * 100L / fragment.pendingUploadCount) + "%");
        }
    }
}
