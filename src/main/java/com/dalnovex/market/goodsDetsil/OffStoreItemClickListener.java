/*
 * Asks the fragment to open a web page for the id of the offline-store block item captured at
 * construction; each instance is tied to one item.
 */
package com.dalnovex.market.goodsDetsil;

import android.view.View;

import com.dalnovex.marketcore.entity.block.BlockOffStoreItem;

class OffStoreItemClickListener implements View.OnClickListener {

    final GoodsMainFragment fragment;
    final BlockOffStoreItem item;

    OffStoreItemClickListener(GoodsMainFragment fragment, BlockOffStoreItem item){
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        fragment.openWebPage(item.getId());
    }
}
