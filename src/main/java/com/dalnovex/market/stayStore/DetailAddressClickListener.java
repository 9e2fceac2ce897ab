package com.dalnovex.market.stayStore;

import android.view.View;

/**
 * Opens the detail address editor with this page's open type and current address.
 */
class DetailAddressClickListener implements View.OnClickListener {
    final RecordStoreFragment fragment;

    DetailAddressClickListener(RecordStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DetailAddressActivity.start(fragment.getActivity(), fragment.openType, fragment.detailAddress);
    }
}
