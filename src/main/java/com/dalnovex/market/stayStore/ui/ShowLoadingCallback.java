package com.dalnovex.market.stayStore.ui;

import com.dalnovex.market.dialog.PopupItem;

/**
 * Popup item action "相册": picks images from the album.
 */
class ShowLoadingCallback implements PopupItem.ItemCallback {
    final RecordStoreTmpFragment fragment;

    ShowLoadingCallback(RecordStoreTmpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        fragment.presenter.pickFromAlbum();
    }
}
