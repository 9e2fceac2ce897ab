/*
 * Click listener attached to each banner page. On a click it passes the clicked view, the list
 * adapter and the page's list position (fixed when the page was built) to the adapter's item
 * listener. Clicks are ignored while that listener is null.
 */
package com.dalnovex.market.viewpager;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final BaseViewPagerAdapter adapter;

    final int position;

    ItemClickListener(BaseViewPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(view, adapter.adapter, position);
        }
    }
}
