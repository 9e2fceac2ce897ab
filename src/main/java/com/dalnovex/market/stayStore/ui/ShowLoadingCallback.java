package com.dalnovex.market.stayStore.ui;

import com.dalnovex.market.dialog.PopupItem;

/**
 * Popup item action that shows the presenter's loading dialog.
 */
class ShowLoadingCallback implements PopupItem.ItemCallback {
    final RecordStoreTmpFragment fragment;

    ShowLoadingCallback(RecordStoreTmpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        fragment.presenter.showLoadingDialog();
    }
}
