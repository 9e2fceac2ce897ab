/*
 * Runnable that moves the tab strip selection and the view pager to the same index, both read from
 * the fragment's stateFlag.
 */
package com.dalnovex.market.orderinfo;

class OrderInfoViewPagerSelectRunnable implements Runnable {
    final OrderInfoViewPagerFragment fragment;

    OrderInfoViewPagerSelectRunnable(OrderInfoViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.selectTab(fragment.stateFlag);
        fragment.viewPager.setCurrentItem(fragment.stateFlag);
    }
}
