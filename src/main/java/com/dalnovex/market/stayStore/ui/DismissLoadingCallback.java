package com.dalnovex.market.stayStore.ui;

import com.dalnovex.market.dialog.PopupItem;

/**
 * Popup item action that hides the presenter's loading dialog.
 */
class DismissLoadingCallback implements PopupItem.ItemCallback {
    final RecordStoreTmpFragment fragment;

    DismissLoadingCallback(RecordStoreTmpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        fragment.presenter.dismissLoadingDialog();
    }
}
