/*
 * Forwards both change and invalidation of the observed data set to the banner's onDataChanged,
 * then to the default observer handling.
 */
package com.dalnovex.market.viewpager;

import android.database.DataSetObserver;

class BannerDataObserver extends DataSetObserver {

    final BaseBannerView banner;

    BannerDataObserver(BaseBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onChanged() {
        banner.onDataChanged();
        super.onChanged();
    }

    @Override
    public void onInvalidated() {
        banner.onDataChanged();
        super.onInvalidated();
    }
}
