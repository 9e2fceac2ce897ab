/*
 * Runnable that moves the infinite banner one page forward and reschedules itself. The target is
 * clamped to the last page index so it never reaches getCount.
 */
package com.dalnovex.market.viewpager;

/**
 * 自动播放
 */
class InfiniteAutoPlayTask implements Runnable {

    final InfiniteBannerView banner;

    InfiniteAutoPlayTask(InfiniteBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        int current = banner.getCurrentItem() + 1;

        current = current >= banner.pagerAdapter.getCount() ? banner.pagerAdapter
                .getCount() - 1 : current;
        banner.setCurrentItem(current);
        banner.scheduleNext();
    }

}
