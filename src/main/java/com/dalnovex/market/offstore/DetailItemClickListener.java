/*
 * Click handler bound to one homepage store item that opens the detail-info activity for that
 * item's id.
 */
package com.dalnovex.market.offstore;

import android.view.View;

import com.dalnovex.marketcore.offstore.model.OffstoreBaseInfoItem;

class DetailItemClickListener implements View.OnClickListener {
    final OffstoreHomepageFragment fragment;
    final OffstoreBaseInfoItem item;

    DetailItemClickListener(OffstoreHomepageFragment fragment, OffstoreBaseInfoItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The item is fixed at construction, so each row needs its own listener instance.
        OffstoreDetailInfoActivity.start(fragment.getContext(), String.valueOf(item.getId()));
    }
}
