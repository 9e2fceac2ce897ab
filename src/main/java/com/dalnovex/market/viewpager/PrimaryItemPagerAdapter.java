/*
 * Abstract pager adapter base that records the view the pager currently treats as primary.
 * setPrimaryItem casts each page object to View.
 */
package com.dalnovex.market.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 主要Item的PagerAdapter
 */

public abstract class PrimaryItemPagerAdapter extends PagerAdapter {

    private View primaryItem;

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        primaryItem = (View) object;
    }

}
