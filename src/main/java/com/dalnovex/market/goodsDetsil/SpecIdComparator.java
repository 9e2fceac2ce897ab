/*
 * Orders spec items by ascending id. compare delegates to compareById, which returns the
 * difference of the two ids, so ids 3 and 7 give -4 and item 3 sorts first.
 */
package com.dalnovex.market.goodsDetsil;

import com.dalnovex.marketcore.goodsDetail.model.GoodsBaseInfo;

import java.util.Comparator;

class SpecIdComparator implements Comparator<GoodsBaseInfo.SpecCurrItem> {

    final GoodsDetailsActivity activity;

    SpecIdComparator(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(GoodsBaseInfo.SpecCurrItem item, GoodsBaseInfo.SpecCurrItem item2) {
        return compareById(item, item2);
    }

    public int compareById(GoodsBaseInfo.SpecCurrItem specCurrItem, GoodsBaseInfo.SpecCurrItem specCurrItem2) {
        return specCurrItem.getId() - specCurrItem2.getId();
    }
}
