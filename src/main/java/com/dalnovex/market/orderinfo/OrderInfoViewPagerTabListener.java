package com.dalnovex.market.orderinfo;

import com.dalnovex.market.ui.widget.TabStripView;

/**
 * Forwards a tab strip selection to the fragment's view pager as its current page.
 */
class OrderInfoViewPagerTabListener implements TabStripView.OnTabSelectedListener {
    final OrderInfoViewPagerFragment fragment;

    OrderInfoViewPagerTabListener(OrderInfoViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(int selected) {
        // A tab can be selected before viewPager is assigned; in that case the null check skips
        // the page change.
        if (fragment.viewPager != null) {
            fragment.viewPager.setCurrentItem(selected);
        }
    }
}
