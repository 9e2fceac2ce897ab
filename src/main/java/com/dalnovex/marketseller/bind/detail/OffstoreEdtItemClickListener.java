/*
 * Click listener for one weekday item. It keeps the item's position, fixed when it is built, and
 * passes it to toggleWeekDay on SellerOffstoreDetailEdtFragment on each click.
 */
package com.dalnovex.marketseller.bind.detail;

import android.view.View;

class OffstoreEdtItemClickListener implements View.OnClickListener {
    final SellerOffstoreDetailEdtFragment fragment;

    final int position;

    OffstoreEdtItemClickListener(SellerOffstoreDetailEdtFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        fragment.toggleWeekDay(position);
    }
}
