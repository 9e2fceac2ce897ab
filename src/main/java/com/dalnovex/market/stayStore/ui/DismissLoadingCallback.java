package com.dalnovex.market.stayStore.ui;

import com.dalnovex.market.dialog.PopupItem;

/**
 * Popup item action "拍照": takes a photo with the camera.
 */
class DismissLoadingCallback implements PopupItem.ItemCallback {
    final RecordStoreTmpFragment fragment;

    DismissLoadingCallback(RecordStoreTmpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        fragment.presenter.takePhoto();
    }
}
